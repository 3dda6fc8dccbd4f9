/*
 * Getters through which a home category page's presenter reaches its goods list, layout manager,
 * refresh layout, float button parts, sort view and error views.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belvevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

/**
 * 首页类目页
 */
public interface IHomeCategoryView {
    Activity getAttachActivity();

    BetterRecyclerView getGoodsRecyclerView();

    /**
     * Sent as the cid parameter of every goods request.
     */
    String getCategoryId();

    String getStatPageName();

    View getTopLineView();

    View getBottomLineView();

    SwipeToLoadLayout getSwipeToLoadLayout();

    /**
     * Its last visible position decides when the next page is loaded.
     */
    GridLayoutManager getGridLayoutManager();

    LinearLayout getDragFloatLayout();

    RelativeLayout getFloatButton();

    LinearLayout getFloatButtonNumLayout();

    TextView getFloatNumCurrentText();

    TextView getFloatNumTotalText();

    LinearLayout getFloatToTopLayout();

    LinearLayout getErrorReloadLayout();

    /**
     * Supplies the sort for each request, and a change in the sort reloads from page 1.
     */
    GoodsListOrderByView getOrderByView();

    Button getErrorReloadButton();

    FrameLayout getContentLayout();
}
