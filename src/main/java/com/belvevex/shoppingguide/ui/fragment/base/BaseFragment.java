/*
 * Turns two flags, view created and shown in the pager, into hooks: lazyLoad on becoming visible,
 * and resume or pause callbacks only while visible. setUserVisibleHint can arrive before
 * onCreateView, so hints that come before the view exists are only recorded.
 */
package com.belvevex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * 懒加载 Fragment：创建视图时依次调用 initPresenter、initView(inflater...)（子类填充 rootView）、
 * ButterKnife 绑定、initView()；可见性变化时调用 onVisible / onInvisible。
 */
public abstract class BaseFragment extends Fragment {
    protected View rootView;
    protected Activity activity;
    protected boolean isPrepared;
    /**
     * Set only after binding and both initView calls, so onVisible never runs against unbound
     * views.
     */
    protected boolean isViewCreated;
    /**
     * The last hint from the pager; the resume and pause hooks fire only while it is true.
     */
    protected boolean isVisibleToUser;
    protected boolean dataLoaded;
    /**
     * Public so other code can ask for a fresh load; the next onVisible that acts on it clears it.
     */
    public boolean needReload;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initPresenter();
        // The subclass must assign rootView here, since the binding below and the return value
        // both use it.
        initView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        initView();
        isViewCreated = true;
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.isVisibleToUser = isVisibleToUser;
        // A hint that comes before the view exists is only stored, and no visibility hook runs for
        // it.
        if (!isViewCreated) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Pages of the pager that are not on screen get no resume or pause hook.
        if (isVisibleToUser) {
            onFragmentResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {
            onFragmentPause();
        }
    }

    /**
     * Shown: runs the lazy load; with needReload set, recreates the view first so it loads anew,
     * hidden meanwhile so that nothing loads before ButterKnife has bound the new views.
     */
    protected void onVisible() {
        if (needReload && getFragmentManager() != null) {
            needReload = false;
            isVisibleToUser = false;
            // commitNow runs detach and attach at once, so the view is rebuilt and rebound before
            // lazyLoad below; loss of state is allowed if state has already been saved.
            getFragmentManager().beginTransaction().detach(this).attach(this).commitNowAllowingStateLoss();
            isVisibleToUser = true;
        }
        lazyLoad();
        dataLoaded = true;
    }

    protected void onInvisible() {
    }

    protected void onFragmentResume() {
    }

    protected void onFragmentPause() {
    }

    protected abstract void initPresenter();

    protected abstract void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected void initView() {
    }

    protected abstract void lazyLoad();

    public void onNewIntent(Intent intent) {
    }
}
