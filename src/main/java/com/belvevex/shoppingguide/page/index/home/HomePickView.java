/*
 * Getters through which the home pick page's presenter reaches its list, refresh layout, float
 * button parts, the two title tabs and the other views of the page.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

/**
 * 首页精选页
 */
public interface HomePickView {
    Activity getHostActivity();

    /**
     * HomePickPresenter finds the network-error view by going two parents above this bar.
     */
    LinearLayout getTabBar();

    View getBannerBac();

    View getNorBac();

    View getPickFixationBase1();

    View getPickFixationBase2();

    View getPickBac();

    /**
     * Returns a plain View; the list the presenter fills comes from getRecyclerView.
     */
    View getRecycler();

    View getSnapTopLine();

    View getSnapBottomLine();

    RecyclerView getRecyclerView();

    SwipeToLoadLayout getSwipeLayout();

    boolean isCategoryOpen();

    LinearLayout getDragFloatView();

    RelativeLayout getFloatBtn();

    LinearLayout getFloatBtnNum();

    TextView getFloatNumCurrent();

    TextView getFloatNumTotal();

    LinearLayout getFloatBtnToTop();

    RelativeLayout getTitleFindLayout();

    TextView getTitleFindText();

    View getTitleFindLine();

    RelativeLayout getTitlePickedLayout();

    TextView getTitlePickedText();

    View getTitlePickedLine();

    /**
     * Read on every scroll to find the visible range that drives loading of the next page.
     */
    StaggeredGridLayoutManager getLayoutManager();
}
