/*
 * Maps a vertical scroll offset to a view's alpha.
 */
package com.belvevex.shoppingguide.util;

import android.content.Context;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * 标题栏随滚动渐显：滚动 0 时透明，滚动满 100dp 时不透明
 */
public class ScrollAlphaHelper {
    public static void updateAlpha(Context context, int y, int oldY, View view) {
        float distance = DensityUtil.dp2px(context, 100);
        // Linear in between: a y equal to 50 dp gives 0.5, and a negative y clamps to 0.
        view.setAlpha(Math.max(0f, Math.min(1f, y / distance)));
    }
}
