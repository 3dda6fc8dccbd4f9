/*
 * Shows one checkable tab per adapter position, stacked in a vertical LinearLayout inside this
 * ScrollView. setTabAdapter rebuilds that strip and checks tab 0. setTabSelected keeps exactly one
 * tab checked, records its index in selected and scrolls it toward the middle. A tap on a tab goes
 * through setTabSelected and then tells every registered listener whether the tab is newly
 * selected or was already selected.
 */
package com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical list of checkable tabs from a TabAdapter; one tab is checked at a time.
 */
public class VerticalTabLayout extends ScrollView {
    public interface OnTabSelectedListener {
        void onTabSelected(CheckableFrameLayout tab, int position);

        void onTabReselected(CheckableFrameLayout tab, int position);
    }

    public interface TabAdapter {
        int getCount();

        CheckableFrameLayout getTabView(Context context, int position);
    }

    private final LinearLayout tabStrip;
    private final List<OnTabSelectedListener> listeners = new ArrayList<>();
    /**
     * Height given to each tab's layout params; it is read only when setTabAdapter adds tabs, so
     * set it before that call.
     */
    private int tabHeight = LinearLayout.LayoutParams.WRAP_CONTENT;
    /**
     * Index of the checked tab, or -1 when none; a tap compares against it to tell a selection
     * from a reselection.
     */
    private int selected = -1;

    public VerticalTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.VERTICAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTabHeight(int tabHeight) {
        this.tabHeight = tabHeight;
    }

    public void setTabAdapter(TabAdapter adapter) {
        tabStrip.removeAllViews();
        selected = -1;
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            CheckableFrameLayout tab = adapter.getTabView(getContext(), i);
            tab.setOnClickListener(v -> {
                // Read before setTabSelected overwrites selected; read afterwards, every tap would
                // count as a reselection.
                boolean reselected = position == selected;
                setTabSelected(position);
                // Iterates a copy, so a listener may register another listener during the callback
                // without a ConcurrentModificationException.
                for (OnTabSelectedListener listener : new ArrayList<>(listeners)) {
                    if (reselected) {
                        listener.onTabReselected(tab, position);
                    } else {
                        listener.onTabSelected(tab, position);
                    }
                }
            });
            tabStrip.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabHeight));
        }
        // The first tab starts checked without calling any listener; an empty adapter leaves
        // selected at -1.
        if (adapter.getCount() > 0) {
            setTabSelected(0);
        }
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        listeners.add(listener);
    }

    /** Checks the tab at the position, unchecks the others and scrolls it into view. */
    public void setTabSelected(int position) {
        // Positions out of range, including -1, are ignored and leave the current check as it is.
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        selected = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            ((CheckableFrameLayout) tabStrip.getChildAt(i)).setChecked(i == position);
        }
        CheckableFrameLayout tab = (CheckableFrameLayout) tabStrip.getChildAt(position);
        // Centres the tab by subtracting half the spare height from its top. Example: top 500,
        // view 400, tab 100 gives 500 - 150 = 350; a tab near the top gives a negative value,
        // clamped to 0. Before layout has run, tops are 0, so the scroll goes to 0.
        smoothScrollTo(0, Math.max(0, tab.getTop() - (getHeight() - tab.getHeight()) / 2));
    }

    public CheckableFrameLayout getTabAt(int position) {
        return (CheckableFrameLayout) tabStrip.getChildAt(position);
    }

    public int getTabCount() {
        return tabStrip.getChildCount();
    }
}
