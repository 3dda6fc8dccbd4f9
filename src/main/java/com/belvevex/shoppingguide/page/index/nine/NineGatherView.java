/*
 * What NineGatherPresenter needs from the 9.9 goods list screen: the host activity, whose intent
 * carries the tag to list, the goods grid, the parts of the floating counter and back-to-top
 * button, and the loading, error and refresh views.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 9.9 商品列表页
 */
public interface NineGatherView {
    Activity getHostActivity();

    RecyclerView getRecyclerGoodsList();

    SwipeToLoadLayout getSwipeToLoadLayout();

    RelativeLayout getRelativeFloatBtn();

    LinearLayout getLinearFloatBtnNum();

    TextView getTvFloatBtnNumCurrent();

    TextView getTvFloatBtnNumTotal();

    LinearLayout getLinearFloatBtnToTop();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();

    LinearLayout getLinearLoading();

    TextView getTvLoadingMessage();
}
