/*
 * Remembers where each gesture went down, and on a move that has gone farther sideways than up or
 * down it refuses to intercept, so a parent pager can take the swipe while vertical drags still
 * scroll the list.
 */
package com.belvevex.shoppingguide.ui.widget.recycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Vertical RecyclerView that leaves mostly horizontal drags to its parents (such as a pager).
 */
public class BetterRecyclerView extends RecyclerView {
    private float downX;
    private float downY;

    public BetterRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE
                && Math.abs(e.getX() - downX) > Math.abs(e.getY() - downY)) {
            // For example, a move 30 px right and 10 px down returns false here.
            return false;
        }
        return super.onInterceptTouchEvent(e);
    }
}
