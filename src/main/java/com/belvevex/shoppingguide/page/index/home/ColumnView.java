/*
 * Getters through which a web column page's presenter reaches its host activity, refresh layout,
 * web view, column parameter, and its loading, error and reload views.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.page.index.home.view.ExtendedWebView;

/**
 * 首页 H5 栏目
 */
public interface ColumnView {
    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    ExtendedWebView getWebview();

    String getColumnParam();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
