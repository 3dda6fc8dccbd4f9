/*
 * What IndexNinePresenter needs from the 9.9 page: the host activity and fragment manager, the nav
 * grid, the category tabs and pager, and the loading, error and refresh views. The presenter
 * treats a null getViewPager as a sign that the view is gone and drops network results in that
 * case.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.belvevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;

/**
 * 9.9 包邮
 */
public interface NineFragmentView {
    Activity getHostActivity();

    FragmentManager getHostFragmentManager();

    RecyclerView getRecyclerNavigation();

    AppBarLayout getAppBarLayout();

    FrameLayout getIndicatorBase();

    SwipeToLoadLayout getSwipeToLoadLayout();

    CustomTabLayout getTabLayout();

    LinearLayout getLinearLoading();

    ViewPager getViewPager();

    LinearLayout getLinearErrorReload();

    Button getBtnErrorReload();
}
