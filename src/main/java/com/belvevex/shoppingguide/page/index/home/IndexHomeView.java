/*
 * Getters through which HomeSearchData reaches the home screen's search bar, sign-in and message
 * views, strategy block, tab pager, category grid and float ad.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.belvevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 首页
 */
public interface IndexHomeView {
    TextView getSearchRecommendText();

    RelativeLayout getSignBase();

    LinearLayout getNotSignBase();

    LinearLayout getSignedBase();

    View getPlaceHolder();

    View getMsgPoint();

    LinearLayout getStrategyLayout();

    LinearLayout getStrategyBtn();

    Activity getCurrentActivity();

    /**
     * Its child fragment manager hosts the tab pages and is searched by
     * HomeSearchData.getPageFragment.
     */
    Fragment getFragment();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    MyGridView getCategoryGrid();

    LinearLayout getFloatBase();

    LinearLayout getFloatClose();

    SuperDraweeView getFloatContent();

    /**
     * Must contain btn_net_error_reload, which HomeSearchData wires to load the tabs again.
     */
    LinearLayout getErrorReloadBase();
}
