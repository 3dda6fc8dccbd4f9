/*
 * Hosts a home tab page built from a top navigation RecyclerView, a tab strip, a view pager, and
 * loading and network-error panels, all inside a pull-to-refresh layout and an AppBarLayout. The
 * fragment fetches no data itself: it creates an IndexNinePresenter with itself as the
 * NineFragmentView and exposes its widgets through the interface getters. The inflater-taking
 * initView builds rootView and finds the outer layouts. The no-argument initView reads rootView
 * and the bound fields, so it needs both to be ready; it then configures the tab strip and the app
 * bar listener and calls lazyLoad. The first load starts only when the page is visible and its
 * views exist, and pull-to-refresh and pushed intents are forwarded to the presenter.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.nine.presenter.IndexNinePresenter;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.dtk.lib_base.entity.IntentDataBean;

public class IndexNineNewFragment extends BaseChildFragment implements View.OnClickListener, OnRefreshListener, NineFragmentView {

    private IndexNinePresenter presenter;

    /**
     * Last offset reported by the AppBarLayout listener: 0 when fully expanded and negative as the
     * bar collapses. It is static, so it is shared by all instances and readable without a
     * fragment reference.
     */
    public static int verticalOffset = 0;

    @Bind(R.id.recycler_nine_new_top_navigation)
    RecyclerView recyclerNineNewNavigation;
    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    public CoordinatorLayout coordinatorLayout;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    private CustomTabLayout tabLayout;
    public SwipeToLoadLayout swipeToLoadLayout;

    private RelativeLayout relativeFloatBtn;
    private LinearLayout linearFloatBtnNum;
    private LinearLayout linearFloatBtnToTop;
    private TextView tvFloatBtnNumCurrent;
    private TextView tvFloatBtnNumTotal;

    public AppBarLayout appBarLayout;
    private String jumpUrl = "";
    private boolean jumping = false;

    private LinearLayout topBase;

    /**
     * Stores mTag under the "tag" argument key; arguments survive recreation of the fragment by
     * the system, which constructor parameters would not.
     */
    public static IndexNineNewFragment newInstance(String mTag) {
        Bundle args = new Bundle();
        args.putString("tag", mTag);
        IndexNineNewFragment fragment = new IndexNineNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true for every key code except KEYCODE_BACK, and the event is not examined. For
     * example, KEYCODE_MENU gives true and KEYCODE_BACK gives false.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reads tvNetErrorGoNetSetting, so it must run after binding. Tapping that text in the error
     * panel opens the device network settings through the host activity.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView, so base teardown still sees the bound views; afterwards
        // the bound fields read null.
        ButterKnife.unbind(this);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records a page view every time the base class reports the fragment as visible, not only
        // on first display.
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (dataLoaded) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false so the base class controls where rootView goes. The top
        // block is padded by the status bar height so its content is not drawn under the status
        // bar.
        rootView = inflater.inflate(R.layout.fragment_index_nine_new, container, false);
        topBase = rootView.findViewById(R.id.index_nine_top_base);
        int statusBar = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBar, 0, 0);
        // These three are found by hand rather than bound, and they are public so other classes
        // can reach them directly.
        swipeToLoadLayout = rootView.findViewById(R.id.swipeToLoadLayout);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    @Override
    protected void initView() {
        // The tab layout is inflated into the bound indicatorBase container and then found inside
        // it, so indicatorBase must already be bound when this runs.
        indicatorBase.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_tab_nine_new, indicatorBase, false));
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(14, 14);
        tabLayout.setScrollOffset(5);

        swipeToLoadLayout.setOnRefreshListener(this);
        // Refresh starts disabled; the offset listener below is what turns it on.
        swipeToLoadLayout.setRefreshEnabled(false);

        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);

        // 仅在 AppBarLayout 完全展开时允许下拉刷新
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                // Example: offset 0 enables refresh, while offset -120 after scrolling the bar up
                // disables it again.
                verticalOffset = offset;
                if (verticalOffset >= 0) {
                    swipeToLoadLayout.setRefreshEnabled(true);
                } else {
                    swipeToLoadLayout.setRefreshEnabled(false);
                }
            }

        });
        // The flag must be set before lazyLoad, which does nothing unless both isViewCreated and
        // isVisibleToUser are true; if the page is not yet visible, loading waits for a later
        // lazyLoad call.
        isViewCreated = true;
        lazyLoad();
        bindNetSettingClick();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the view, so the presenter can reach widgets through the
        // NineFragmentView getters below.
        presenter = new IndexNinePresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexNineNewFragment---onNewIntent--push--intent-->" + intent);
        // A jump happens only when the intent carries both the INTENT_FROM_TYPE extra and an
        // IntentDataBean. The bean's URL is stored in jumpUrl, passed to presenter.jumpPage at
        // once, and jumping is reset afterwards. An intent carrying only the bean just logs.
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexNineNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (intentFromType != null && intentBean != null) {
            jumpUrl = intentBean.getUrl();
            jumping = true;
            LogUtil.log("IndexNineNewFragment--onNewIntent-push-jumpPage-->" + jumpUrl);
            if (jumping) {
                presenter.jumpPage(jumpUrl);
                jumping = false;
            }
        }
    }

    @Override
    protected void lazyLoad() {
        // Requests LOAD_FIRST only when the page is visible, its views exist and the view pager
        // still has no adapter. Once an adapter is set, later visibility changes request nothing.
        if (isVisibleToUser && isViewCreated) {

            try {
                if (viewpager.getAdapter() == null) {
                    presenter.loadData(IndexNinePresenter.LOAD_FIRST);
                    return;
                }
            } catch (Exception e) {
                return;
            }
        }

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public android.support.v4.app.FragmentManager getHostFragmentManager() {
        // Returns the child fragment manager, so fragments added through it follow this fragment's
        // lifecycle rather than the activity's.
        return getChildFragmentManager();
    }

    @Override
    public RecyclerView getRecyclerNavigation() {
        return recyclerNineNewNavigation;
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }

    @Override
    public FrameLayout getIndicatorBase() {
        return indicatorBase;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return swipeToLoadLayout;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public ViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public void onRefresh() {
        // Called by SwipeToLoadLayout on pull-down, which the offset listener allows only while
        // the app bar offset is non-negative; the presenter's refreshData does the reload.
        presenter.refreshData();
    }

}
