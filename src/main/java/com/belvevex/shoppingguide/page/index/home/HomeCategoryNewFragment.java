/*
 * Shows one category's goods as a two-column grid with pull-to-refresh. It also shows an order-by
 * bar and a network-error panel with reload and settings links. newInstance packs the category
 * into arguments, and initView and onVisible read them back into fields. initView builds the grid,
 * marks the fragment prepared and calls lazyLoad. lazyLoad hands list building and loading to the
 * presenter the first time and afterwards only records the scroll position. The getters let the
 * presenter reach this fragment's bound views and the floating buttons kept as statics on
 * IndexHomeNewFragment.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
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
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.home.presenter.HomeCategoryPresenter;
import com.belvevex.shoppingguide.page.index.home.presenter.IHomeCategoryPresenter;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.ui.widget.GoodsListOrderByView;
import com.belvevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.EventTracker;
import com.belvevex.shoppingguide.util.recycler.SpaceItemDecoration;

/**
 * 首页-今日推荐-类目
 */

public class HomeCategoryNewFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener,
        IHomeCategoryView {
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.order_view_today_category)
    GoodsListOrderByView orderView;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.content_layout)
    FrameLayout contentLayout;
    IndexHomeNewFragment indexHomeFragment = new IndexHomeNewFragment();
    private GridLayoutManager gridLayoutManager;
    private IHomeCategoryPresenter presenter;
    private String categoryId = "";
    private String categoryName = "";
    private int pageIndex = 1;
    private String fromStat = "";
    private String statPageName = "";

    /**
     * Every value is stored as text except the index. A categoryID of 5 is stored as "5", and a
     * null pageName becomes "null" through the string concatenation, not null. A null fromStat is
     * stored as null.
     */
    public static HomeCategoryNewFragment newInstance(String pageName, int categoryID, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString("page_name", "" + pageName);
        bundle.putString("page_id", "" + categoryID);
        bundle.putInt("page_index", pageIndex);
        bundle.putString("page_from_stat", fromStat);
        HomeCategoryNewFragment fragment = new HomeCategoryNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /*网络异常界面 - 跳转到行系统设置界面*/
    public void setNetSettingListener() {
        // The settings screen is opened with the current activity, so a tap that comes after the
        // fragment has detached passes null.
        tvNetErrorGoNetSetting.setOnClickListener(v -> NetSettingUtil.openNetSetting(getActivity()));
    }

    @Override
    protected void lazyLoad() {
        // Both flags must be set. initView sets isPrepared only after the grid and layout manager
        // exist, so nothing below runs on an unbuilt list.
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentIndex(1);
            // A missing adapter is the test for the first load. The presenter creates the list,
            // wires its events and fetches page one.
            if (null == recyclerGoodsList.getAdapter()) {
                presenter.initList();
                presenter.initListEvents();
                presenter.loadData(IHomeCategoryPresenter.LOAD_FIRST);
            } else {
                // On a later visit the index becomes the first visible grid position instead of 1.
                // On an empty grid RecyclerView reports -1 here.
                presenter.setCurrentIndex(gridLayoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The arguments are read only while categoryId is still empty, so a later visit keeps the
        // values it already has. newInstance always stores a non-empty page_id, so this normally
        // happens once.
        if (TextUtils.isEmpty(categoryId)) {
            categoryName = getArguments().getString("page_name");
            categoryId = getArguments().getString("page_id");
            pageIndex = getArguments().getInt("page_index", 1);
            fromStat = getArguments().getString("page_from_stat", "");
            // The stat route uses pageIndex + 1, so index 0 is reported as "1". A missing
            // page_index defaults to 1 and is reported as "2".
            statPageName = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        }
        //点击统计与页面统计
        EventTracker.onEvent(
                getAttachActivity().getApplicationContext(),
                "click",
                (pageIndex + 1) + "",
                fromStat,
                "normal",
                null);
        // A page view is recorded on every visible event, not only the first one.
        PageTracker.trackPage(getContext(),
                categoryName);
        PageTracker.trackPageDetail(getContext(),
                pageIndex + "",
                "",
                categoryName,
                categoryId);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (dataLoaded) {
        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home_category, container, false);
    }

    @Override
    protected void initView() {
        // An empty or missing id or name leaves the earlier value, "" by default, in place instead
        // of overwriting it.
        String cateId = getArguments().getString("page_id");
        if (!TextUtils.isEmpty(cateId)) {
            categoryId = cateId;
        }
        String cateName = getArguments().getString("page_name");
        if (!TextUtils.isEmpty(cateName)) {
            categoryName = cateName;
        }
        pageIndex = getArguments().getInt("page_index", 1);

        LogUtil.log("HomeCategoryNewFragment-initView--categoryID-->" + categoryId);
        LogUtil.log("HomeCategoryNewFragment-initView--categoryName-->" + categoryName);
        // getString with a default also returns "" when the argument was stored as null, so
        // fromStat never holds null.
        fromStat = getArguments().getString("page_from_stat", "");
        statPageName = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        //UI绑定
        recyclerGoodsList.setHasFixedSize(true);
        // Two columns. The presenter receives this same manager through getGridLayoutManager.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        SpaceItemDecoration decoration =
                new SpaceItemDecoration(
                        getActivity().getApplicationContext(),
                        SpaceItemDecoration.TYPE_GRID,
                        0);
        recyclerGoodsList.addItemDecoration(decoration);
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The flag is set before lazyLoad is called directly, so a fragment that is already
        // visible starts loading as soon as its views exist.
        isPrepared = true;

        lazyLoad();
        setNetSettingListener();
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its view interface and reads everything through the
        // getters below.
        presenter = new HomeCategoryPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public Activity getAttachActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getGoodsRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public String getCategoryId() {
        return categoryId;
    }

    @Override
    public String getStatPageName() {
        return statPageName;
    }

    /* 以下UI对象通过IndexHomeNewFragment的静态方法获取 */
    @Override
    public View getTopLineView() {
        // This and the following float and line getters return static views owned by
        // IndexHomeNewFragment, so they depend on that fragment having set them.
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getBottomLineView() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getGridLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public LinearLayout getDragFloatLayout() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatButton() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatButtonNumLayout() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrentText() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotalText() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatToTopLayout() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public LinearLayout getErrorReloadLayout() {
        return linearErrorReload;
    }

    @Override
    public GoodsListOrderByView getOrderByView() {
        return orderView;
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public FrameLayout getContentLayout() {
        return contentLayout;
    }

    /**
     * Pull-to-refresh goes straight to the presenter with the refresh mode. The presenter receives
     * the swipe layout through getSwipeToLoadLayout.
     */
    @Override
    public void onRefresh() {
        //下拉时加载数据
        presenter.loadData(IHomeCategoryPresenter.LOAD_REFRESH);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fields are bound to the view that super returns, and only after super has returned.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls all bound fields, so any presenter callback arriving after
        // this gets null from the view getters.
        ButterKnife.unbind(this);
    }
}
