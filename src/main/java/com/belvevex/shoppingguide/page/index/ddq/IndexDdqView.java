/*
 * Contract the round pager fragment hands to IndexDdqNewPresenter. It exposes the host activity,
 * the child fragment manager, and the tab background, indicator, pager, loading and error-reload
 * views. IndexDdqNewFragment implements it, and the support Fragment base supplies
 * getChildFragmentManager.
 */
package com.belvevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.support.v4.app.FragmentManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;

public interface IndexDdqView {
    Activity getHostActivity();
    FragmentManager getChildFragmentManager();

    RelativeLayout getTabBackground();
    RecyclerIndicatorView getRecIndicator();
    HackyViewPager getViewPager();
    LinearLayout getLinearLoading();
    LinearLayout getLinearErrorReload();
    Button getBtnErrorReload();

}
