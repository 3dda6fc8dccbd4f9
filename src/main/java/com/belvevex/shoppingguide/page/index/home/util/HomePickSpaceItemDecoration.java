/*
 * Spaces the cells of a two-column staggered grid so that the outer edges and the gap between the
 * columns come out equal.
 */
package com.belvevex.shoppingguide.page.index.home.util;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 首页好货瀑布流间距
 */
public class HomePickSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public HomePickSpaceItemDecoration(Context context, int spaceDp) {
        space = DensityUtil.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int span = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // The left column (span 0) gets the full space on its left and half on its right, and the
        // other column gets the reverse; with space at 10 px the columns sit 10 px from the edges
        // and 5 + 5 = 10 px apart. Every cell also gets space on top and none below, and the cast
        // on the line above needs a StaggeredGridLayoutManager.
        outRect.set(span == 0 ? space : space / 2, space, span == 0 ? space / 2 : space, 0);
    }
}
