/*
 * Adds spacing around RecyclerView items: the constructor turns the dp values into pixels once,
 * and getItemOffsets chooses a two-column grid pattern or a vertical list pattern by the type
 * given.
 */
package com.belvevex.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 列表间距：TYPE_GRID 为两列网格（列间与行间 5dp），TYPE_LINEAR 为纵向列表（行间 space dp）
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    public static final int TYPE_LINEAR = 10018;
    public static final int TYPE_GRID = 10024;
    private final int type;
    private final int space;
    private final int gridSpace;

    public SpaceItemDecoration(Context context, int type, int space) {
        this.type = type;
        // space arrives in dp and is kept in pixels, while gridSpace is always 5 dp whatever space
        // is.
        this.space = DensityUtil.dp2px(context, space);
        this.gridSpace = DensityUtil.dp2px(context, 5);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (type == TYPE_GRID) {
            // Even positions (left column) get the full gap on the left and half on the right, and
            // odd positions the reverse, so two neighbouring cells leave one full gap between
            // them: with gridSpace 10 px the left cell gets 10/5 and the right 5/10. Rows are
            // separated only by each item's top gap.
            outRect.set(position % 2 == 0 ? gridSpace : gridSpace / 2, gridSpace, position % 2 == 0 ? gridSpace / 2 : gridSpace, 0);
        } else {
            // Any type other than TYPE_GRID lands here, and the first item gets no top gap.
            outRect.set(0, position == 0 ? 0 : space, 0, 0);
        }
    }
}
