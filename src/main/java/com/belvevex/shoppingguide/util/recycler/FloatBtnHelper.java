/*
 * Adds one scroll listener to a list: the number panel shows the last visible position, 1-based,
 * over the total from totalProvider, and the button appears only once the first visible item is
 * past index 2. Clicking it then jumps to the top, hides the button and runs onToTop.
 */
package com.belvevex.shoppingguide.util.recycler;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.TextView;

import java.util.function.IntSupplier;

/**
 * 列表浮动按钮：滚动时显示“当前位置/总数”，停下时显示“顶部”，点击回到顶部；
 * 第一屏内隐藏
 */
public class FloatBtnHelper {
    public static void bind(RecyclerView recycler, View floatBtn, View numLayout, TextView current, TextView total,
                            View toTop, IntSupplier totalProvider, Runnable onToTop) {
        // Without a button nothing is wired; the other views are used without null checks.
        if (floatBtn == null) {
            return;
        }
        View.OnClickListener toTopClick = v -> {
            // Jumps straight to the top with no animation.
            recycler.scrollToPosition(0);
            floatBtn.setVisibility(View.GONE);
            if (onToTop != null) {
                onToTop.run();
            }
        };
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                boolean idle = newState == RecyclerView.SCROLL_STATE_IDLE;
                numLayout.setVisibility(idle ? View.GONE : View.VISIBLE);
                toTop.setVisibility(idle ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int[] range = visibleRange(recyclerView.getLayoutManager());
                // For example, with items 10 to 15 visible it shows 16.
                current.setText(String.valueOf(range[1] + 1));
                // The total is asked for on each scroll, so items loaded later are counted.
                total.setText(String.valueOf(totalProvider.getAsInt()));
                // Shown once the fourth item or a later one is first; -1, when nothing is visible,
                // hides it.
                floatBtn.setVisibility(range[0] > 2 ? View.VISIBLE : View.GONE);
                if (range[0] > 2) {
                    // The pages of a tab share one button: the list that shows it takes its click.
                    floatBtn.setOnClickListener(toTopClick);
                }
            }
        });
    }

    /** First and last visible adapter positions. */
    public static int[] visibleRange(RecyclerView.LayoutManager manager) {
        if (manager instanceof LinearLayoutManager) {
            LinearLayoutManager linear = (LinearLayoutManager) manager;
            return new int[]{linear.findFirstVisibleItemPosition(), linear.findLastVisibleItemPosition()};
        }
        // Only linear managers, grids included, and staggered ones are handled; any other manager
        // fails this cast.
        StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
        int first = Integer.MAX_VALUE;
        int last = -1;
        // Each span reports its own position; e.g. firsts {4, 3} and lasts {9, 10} give [3, 10].
        for (int position : staggered.findFirstVisibleItemPositions(null)) {
            first = Math.min(first, position);
        }
        for (int position : staggered.findLastVisibleItemPositions(null)) {
            last = Math.max(last, position);
        }
        // An empty list leaves first at MAX_VALUE, which is reported as -1, as the linear case
        // reports no position.
        return new int[]{first == Integer.MAX_VALUE ? -1 : first, last};
    }
}
