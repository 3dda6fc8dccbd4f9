/*
 * Lets the activity draw under a transparent status bar, then pushes the title bar's content below
 * it.
 */
package com.belvevex.shoppingguide.util.immersive;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.belvevex.shoppingguide.util.common.StatusBarUtil;

/**
 * 沉浸式标题栏：状态栏透明，标题栏顶部留出状态栏高度
 */
public class ImmersiveUtil {
    public static void setImmersiveTitleBar(Activity activity, View titleBar, boolean lightText) {
        Window window = activity.getWindow();
        // This flag is needed for the status bar colour set next to take effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        if (!lightText) {
            // A light status bar gives dark icons for a light title bar; lightText keeps the icons
            // light.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        window.getDecorView().setSystemUiVisibility(flags);
        // Replaces the top padding rather than adding to it, so a second call does not double it.
        titleBar.setPadding(titleBar.getPaddingLeft(), StatusBarUtil.getStatusBarHeight(),
                titleBar.getPaddingRight(), titleBar.getPaddingBottom());
    }
}
