/*
 * Row of four equal-width text tabs built in code: the selected index points into the parallel
 * NAMES and SORTS arrays, and the sort key at that index is what getSort returns and what the
 * listener receives.
 */
package com.belvevex.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * 商品排序：综合、销量、价格从低到高、价格从高到低；选中项变色并通知监听
 */
public class GoodsListOrderByView extends LinearLayout {
    public interface OnOrderChangeListener {
        void onOrderChange(String sort);
    }

    private static final String[] NAMES = {"综合", "销量", "价格↑", "价格↓"};
    /**
     * Parallel to NAMES, same length and order; the first entry, the default order, is an empty
     * key.
     */
    private static final String[] SORTS = {"", "sales", "price_asc", "price_desc"};
    private OnOrderChangeListener listener;
    /**
     * Starts at 0, so the first tab is selected and getSort returns the empty key until another
     * tab is clicked.
     */
    private int selected;

    public GoodsListOrderByView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        for (int i = 0; i < NAMES.length; i++) {
            // Copied into a final local so each click lambda keeps its own index.
            final int index = i;
            TextView item = new TextView(context);
            item.setText(NAMES[i]);
            item.setGravity(Gravity.CENTER);
            item.setOnClickListener(v -> select(index));
            // Width 0 with weight 1 shares the row evenly among the four tabs.
            addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        // Colours the first selection; the constructor never calls the listener.
        update();
    }

    public void setOnOrderChangeListener(OnOrderChangeListener listener) {
        this.listener = listener;
    }

    public String getSort() {
        return SORTS[selected];
    }

    private void select(int index) {
        // Clicking the tab that is already selected does nothing, so the listener hears only real
        // changes.
        if (index == selected) {
            return;
        }
        selected = index;
        update();
        if (listener != null) {
            // For example, clicking the third tab sends "price_asc".
            listener.onOrderChange(SORTS[index]);
        }
    }

    private void update() {
        for (int i = 0; i < getChildCount(); i++) {
            ((TextView) getChildAt(i)).setTextColor(getResources().getColor(i == selected ? R.color.color_theme : R.color.color_text));
        }
    }
}
