/*
 * A home-page channel fragment that shows items in a two-column staggered grid, with
 * pull-to-refresh and a network-error screen. newInstance stores the channel name, id, position
 * and stat source as arguments. initView reads them back, sends a click event, sets up the
 * RecyclerView, marks the fragment prepared and calls lazyLoad. lazyLoad asks HomePickPresenter
 * for data only when the page is both visible and prepared. Through HomePickView the presenter
 * reaches this fragment's own bound views and shared views held statically by
 * IndexHomeNewFragment. ButterKnife binds the views in onCreateView and unbinds them in
 * onDestroyView.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.aindex.IndexActivity;
import com.belvevex.shoppingguide.page.index.home.presenter.HomePickPresenter;
import com.belvevex.shoppingguide.page.index.home.util.HomePickSpaceItemDecoration;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.belvevex.shoppingguide.util.stat.custom.event.EventTracker;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页 好货、发现
 */
public class HomePickNewFragment extends BaseFragment
        implements ViewPager.OnPageChangeListener, AdapterView.OnItemClickListener, OnRefreshListener, HomePickView {
    /**
     * newInstance writes these argument keys. initView and onVisible read them back.
     */
    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_PAGE_ID = "page_id";
    private static final String KEY_PAGE_INDEX = "page_index";     //栏目显示位置
    private static final String KEY_PAGE_FROM_STAT = "page_from_stat";     //埋点来源
    private String pageName;     //栏目名称
    private String pageId;       //栏目id
    private int pageIndex;       //栏目显示位置
    /**
     * Starts as "" and is read back with a "" default, so a null or absent source still yields an
     * empty string.
     */
    private String fromStat = "";
    /**
     * Holds the route built from fromStat and the one-based position. For pageIndex 0 the position
     * text is "1".
     */
    private String pageStatKey = "";
    /**
     * Created in initView. lazyLoad reads the first visible positions from it, and the presenter
     * gets it through getLayoutManager.
     */
    private StaggeredGridLayoutManager layoutManager;
    @Bind(R.id.v_home_pick_bac)
    View vHomePickBac;
    @Bind(R.id.tab_bar)
    LinearLayout tab_bar;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerNewsArrival;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)     //网络错误提示界面
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)   //去开启网络设置
            TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)    //加载网络数据重新加载
            Button btnErrorReload;
    @Bind(R.id.relative_home_title_find)
    RelativeLayout relative_home_title_find;
    @Bind(R.id.tv_home_title_find)
    TextView tv_home_title_find;
    @Bind(R.id.v_home_title_find)
    View v_home_title_find;
    @Bind(R.id.relative_home_title_picked)
    RelativeLayout relative_home_title_picked;
    @Bind(R.id.tv_home_title_picked)
    TextView tv_home_title_picked;
    @Bind(R.id.v_home_title_picked)
    View v_home_title_picked;
    /**
     * lazyLoad sets otherBuyTimerStarted and loadStarted to true, and the shown code never sets
     * them back to false. showTop is true after onVisible or lazyLoad and false after onInvisible.
     */
    private boolean otherBuyTimerStarted = false;   //倒计时是否已经启动了
    private boolean showTop = false;      //该频道页是否已经展示了
    private boolean loadStarted = false;
    /**
     * initPresenter creates it and onDestroy releases it, so calls made after onDestroy reach a
     * released presenter.
     */
    private HomePickPresenter presenter;    //p层

    /**
     * Packs all four values into the arguments bundle so they survive fragment re-creation.
     * pageIndex is zero-based, because the events send pageIndex + 1; for example, 2 becomes "3".
     */
    public static HomePickNewFragment newInstance(String pageName, String pageId, int pageIndex, String fromStat) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_NAME, pageName);
        bundle.putString(KEY_PAGE_ID, pageId);
        bundle.putInt(KEY_PAGE_INDEX, pageIndex);
        bundle.putString(KEY_PAGE_FROM_STAT, fromStat);
        HomePickNewFragment fragment = new HomePickNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //网络服务错误监听
    public void setNetErrorListener() {
        // Only the go-to-settings text gets a listener here. A tap opens the system network
        // settings through NetSettingUtil for the host activity.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (attachToRoot is false) and stores the result in rootView for
        // BaseFragment to return.
        rootView = inflater.inflate(R.layout.fragment_home_pick, container, false);
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the HomePickView, so the presenter drives the UI through the
        // getters below.
        presenter = new HomePickPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("HomePickNewFragment----->" + intent);
        LogUtil.log("HomePickNewFragment---onNewIntent--push--intent-->" + intent);
        String intentFromType = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentDataBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("HomePickNewFragment--onNewIntent-push-intent_from_type-->" + intentFromType);
        if (null != intentFromType && null != intentDataBean) {
            // jumpType is read only to be logged.
            int jumpType = intentDataBean.getType();
            String jumpValue = intentDataBean.getUrl();

            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpType-->" + jumpType);
            LogUtil.log("HomePickNewFragment--onNewIntent-push-jumpValue-->" + jumpValue);

            HomePickPresenter.jumpUrl = jumpValue;
            presenter.setJumpUrl(jumpValue);
        }
    }

    @Override
    protected void initView() {
        pageName = getArguments().getString(KEY_PAGE_NAME);
        pageId = getArguments().getString(KEY_PAGE_ID);
        pageIndex = getArguments().getInt(KEY_PAGE_INDEX, 1);
        fromStat = getArguments().getString(KEY_PAGE_FROM_STAT, "");
        // For pageIndex 0 and fromStat "home", the route is built from (false, "home", "1").
        pageStatKey = EventTracker.buildEventRoute(false, fromStat, (pageIndex + 1) + "");
        try {
            EventTracker.onEvent(
                    getHostActivity().getApplicationContext(),
                    "click", (pageIndex + 1) + "", fromStat,
                    "normal", null);
        } catch (Exception e) {/* nothing */}
        //优化视图高度
        recyclerNewsArrival.setHasFixedSize(true);
        // 使用瀑布流布局             - 参数1：列数，参数2：布局的方向
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // Two spans, laid out vertically. lazyLoad's int[2] buffer depends on this span count.
        recyclerNewsArrival.setLayoutManager(layoutManager);
        // 添加间距
        recyclerNewsArrival.addItemDecoration(new HomePickSpaceItemDecoration(getActivity().getApplicationContext(), 8));
        // isPrepared must be true before lazyLoad runs, or lazyLoad would skip the load.
        isPrepared = true;
        //开始加载数据
        lazyLoad();
        //下拉刷新事件处理
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //监听错误界面的服务设置方法
        setNetErrorListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.log("HomePickNewFragment_onPause-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("HomePickNewFragment_onResume-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
    }

    @Override
    public void onDestroy() {
        presenter.release();
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        LogUtil.log("HomePickNewFragment_onVisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        //基本信息初始化完成后，并且可见时触发；
        if (activity != null) {
            showTop = true;
            //加上页面名称，页面id, position值
            if (pageId == null) {
                pageName = getArguments().getString(KEY_PAGE_NAME);
                pageId = getArguments().getString(KEY_PAGE_ID);
                pageIndex = getArguments().getInt(KEY_PAGE_INDEX, 1);
                fromStat = getArguments().getString(KEY_PAGE_FROM_STAT, "");
                pageStatKey = EventTracker.buildEventRoute(false, fromStat,
                        (pageIndex + 1) + "");
            }
            // Unlike in initView, this event call is not wrapped in try, so an exception here
            // propagates. The event gets the one-based position, while trackPageDetail below gets
            // the raw pageIndex: pageIndex 0 sends "1" and "0".
            EventTracker.onEvent(
                    getHostActivity().getApplicationContext(),
                    "click", (pageIndex + 1) + "", fromStat,
                    "normal", null);
            PageTracker.trackPage(getContext(), pageName);
            PageTracker.trackPageDetail(getContext(), pageIndex + "", "", pageName, pageId);
        }
    }

    @Override
    protected void onInvisible() {
        LogUtil.log("HomePickNewFragment_onInvisible-isShowTop-isOtherBuyTimerStart-->" + showTop + "_" + otherBuyTimerStarted);
        super.onInvisible();
        // showTop is cleared whenever the page leaves view.
        showTop = false;
        if (dataLoaded) {
            if (activity != null) {

            }
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            presenter.loadPage(1);

            otherBuyTimerStarted = true;
            loadStarted = true;
            showTop = true;
            if (recyclerNewsArrival.getAdapter() == null) {
                //为空，表示首次加载，需从顶部加载第一页数据
                presenter.refresh();
            } else {
                //不为空，表示已有数据，需从当前显示位置加载数据
                int[] infos = new int[2];
                // The buffer length must be at least the span count of 2. Index 1 is the second
                // column, so if the first visible items are [4, 5], loadPage receives 5.
                int[] itemPositions = layoutManager.findFirstVisibleItemPositions(infos);
                presenter.loadPage(itemPositions[1]);
            }
        }
    }

    /**
     * The pager and item-click callbacks are required by the implemented interfaces and have empty
     * bodies here.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //用户在拖动或者设置，切换页面中途调用此方法
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getTabBar() {
        return tab_bar;
    }

    @Override
    public View getBannerBac() {
        // The banner, snap-line and float getters return views held statically by
        // IndexHomeNewFragment. This fragment only forwards them to the presenter.
        return IndexHomeNewFragment.getBannerBac();
    }

    @Override
    public View getNorBac() {
        return IndexHomeNewFragment.getNorBac();
    }

    @Override
    public View getPickFixationBase1() {
        return IndexHomeNewFragment.getPickFixationBase1();
    }

    @Override
    public View getPickFixationBase2() {
        return IndexHomeNewFragment.getPickFixationBase2();
    }

    @Override
    public View getPickBac() {
        // This getter and the other getters of bound fields return null after onDestroyView has
        // unbound them.
        return vHomePickBac;
    }

    @Override
    public View getRecycler() {
        return recyclerNewsArrival;
    }

    @Override
    public View getSnapTopLine() {
        return IndexHomeNewFragment.getSnapTopLine();
    }

    @Override
    public View getSnapBottomLine() {
        return IndexHomeNewFragment.getSnapBottomLine();
    }

    @Override
    public RecyclerView getRecyclerView() {
        return recyclerNewsArrival;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public boolean isCategoryOpen() {
        // Reads IndexHomeNewFragment's static categoryOpen flag.
        return IndexHomeNewFragment.categoryOpen;
    }

    @Override
    public LinearLayout getDragFloatView() {
        return IndexHomeNewFragment.getDragFloatView();
    }

    @Override
    public RelativeLayout getFloatBtn() {
        return IndexHomeNewFragment.getFloatBtn();
    }

    @Override
    public LinearLayout getFloatBtnNum() {
        return IndexHomeNewFragment.getFloatBtnNum();
    }

    @Override
    public TextView getFloatNumCurrent() {
        return IndexHomeNewFragment.getFloatNumCurrent();
    }

    @Override
    public TextView getFloatNumTotal() {
        return IndexHomeNewFragment.getFloatNumTotal();
    }

    @Override
    public LinearLayout getFloatBtnToTop() {
        return IndexHomeNewFragment.getFloatBtnToTop();
    }

    @Override
    public RelativeLayout getTitleFindLayout() {
        return relative_home_title_find;
    }

    @Override
    public TextView getTitleFindText() {
        return tv_home_title_find;
    }

    @Override
    public View getTitleFindLine() {
        return v_home_title_find;
    }

    @Override
    public RelativeLayout getTitlePickedLayout() {
        return relative_home_title_picked;
    }

    @Override
    public TextView getTitlePickedText() {
        return tv_home_title_picked;
    }

    @Override
    public View getTitlePickedLine() {
        return v_home_title_picked;
    }

    @Override
    public StaggeredGridLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public void onRefresh() {
        //首页相关内容刷新
        IndexHomeNewFragment.refreshHome();
        HomePickPresenter.jumpUrl = "";
        //好货数据刷新
        presenter.refresh();
        ((IndexActivity) getActivity()).onHomeRefresh();
        ((IndexActivity) getActivity()).afterHomeRefresh();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Unbinds after super.onDestroyView, nulling every @Bind field.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
