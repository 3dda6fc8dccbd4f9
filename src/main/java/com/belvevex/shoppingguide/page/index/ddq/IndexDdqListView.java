/*
 * Contract that a rush-buy round list screen hands to its presenter. It exposes the host activity,
 * the round bean, the goods recycler with its layout manager and pull-to-refresh layout, the
 * empty, loading and error-reload views, and the floating button group and app bar containers.
 * IndexDdqNewListFragment implements it and passes itself to IndexDdqListPresenterImpl. In that
 * fragment, the float button, coordinator and app bar getters return static fields of
 * IndexDdqNewFragment rather than its own views.
 */
package com.belvevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.model.RushBuyRoundBean;
import com.belvevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;

public interface IndexDdqListView {
    Activity getHostActivity();

    BetterRecyclerView getRecyclerGoodsList();

    RushBuyRoundBean getRoundBean();

    String getEmptyTitle();

    String getEmptyHint();

    String getEmptyButtonText();

    SwipeToLoadLayout getSwipeToLoadLayout();

    LinearLayoutManager getLayoutManager();

    /**
     * 空布局（网络错误或者暂无数据）
     */
    RelativeLayout getRelativeEmptyBase();

    /**
     * 浮动按钮组*
     */
    RelativeLayout getRelativeFloatBtn();// 浮动按钮（赠浅数量和置顶按钮）
    LinearLayout getLinearFloatBtnNum();// 浮动按钮（赠浅数量）
    LinearLayout getLinearFloatBtnToTop();// 浮动按钮（置顶按钮）

    CoordinatorLayout getCoordinatorLayout();
    AppBarLayout getAppBarLayout();

    LinearLayout getLinearErrorReload();
    LinearLayout getLinearLoading();
    Button getBtnErrorReload();

}
