/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry here), written from
 * this project's callers only: a pull-down-to-refresh container around the child with the id
 * swipe_target. Pulling the target down from its top past the threshold and letting go, while
 * refresh is enabled, starts a refresh and calls the OnRefreshListener; setRefreshing(false) ends it.
 */
package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeToLoadLayout extends FrameLayout {
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private float downY;
    private boolean dragging;
    private final int touchSlop;
    private final float threshold;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 64dp threshold is used here. The library takes its trigger offset from an
        // attribute or from the refresh header's height.
        threshold = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setRefreshing(boolean refreshing) {
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        View target = getTarget();
        if (target != null) {
            target.setTranslationY(refreshing ? threshold / 2 : 0);
        }
        // The listener is called at once, with no scroll animation. The library moves the header
        // into place first and then calls it.
        if (refreshing && refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private View getTarget() {
        int id = getResources().getIdentifier("swipe_target", "id", getContext().getPackageName());
        View target = findViewById(id);
        return target != null ? target : getChildAt(0);
    }

    private boolean canPull() {
        View target = getTarget();
        return refreshEnabled && !refreshing && target != null && !target.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && ev.getY() - downY > touchSlop && canPull()) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View target = getTarget();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return canPull();
            case MotionEvent.ACTION_MOVE:
                if (dragging || canPull()) {
                    dragging = true;
                    target.setTranslationY(Math.max(0, (ev.getY() - downY) / 2));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    boolean pulled = target.getTranslationY() >= threshold / 2;
                    target.setTranslationY(0);
                    if (pulled && refreshEnabled && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        setRefreshing(true);
                    }
                    return true;
                }
                return false;
            default:
                return dragging;
        }
    }
}
