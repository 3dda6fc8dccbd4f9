/*
 * A home-page channel fragment that shows a web column inside an ExtendedWebView, with
 * pull-to-refresh, loading and network-error layouts. newInstance stores the column parameter, and
 * initView reads it back, initialises a HomeWebColumnPresenter, marks the fragment prepared and
 * calls lazyLoad. Through ColumnView the presenter gets the web view, the swipe layout, the
 * loading and error layouts and the reload button. lazyLoad hides IndexHomeNewFragment's floating
 * views whenever the page is shown, but loads the column only the first time. A pull-to-refresh
 * always loads again.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.home.presenter.ColumnPresenter;
import com.belvevex.shoppingguide.page.index.home.presenter.HomeWebColumnPresenter;
import com.belvevex.shoppingguide.page.index.home.view.ExtendedWebView;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;

/**
 * 首页 h5 栏目
 */
public class HomeWebColumnFragment extends BaseFragment
        implements OnRefreshListener, OnItemClickListener, ColumnView {
    private static final String KEY_PAGE_NAME = "page_name";
    private static final String KEY_PAGE_STR_PARAM1 = "PAGE_STR_PARAM1";
    private static final String KEY_PAGE_INDEX = "page_index";     //栏目显示位置

    /**
     * Read from the arguments in initView and returned by getColumnParam. It stays null if reading
     * the arguments throws.
     */
    String columnParam;  //栏目PageStrParam
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    ExtendedWebView webviewColumn;
    @Bind(R.id.linear_net_error_reload)     //网络错误提示界面
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)   //去开启网络设置
            TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)    //加载网络数据重新加载
            Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;

    /**
     * Makes sure lazyLoad loads the column once. onRefresh bypasses this flag.
     */
    private boolean loaded = false;
    private ColumnPresenter presenter;

    /**
     * Each string is prefixed with "", so a null argument is stored as the text "null" rather than
     * as null. For example, strParam1 null becomes "null".
     */
    public static HomeWebColumnFragment newInstance(String pageName, String strParam1, int index) {
        Bundle bundle = new Bundle();
        bundle.putString(KEY_PAGE_NAME, "" + pageName);
        bundle.putString(KEY_PAGE_STR_PARAM1, "" + (strParam1));
        bundle.putInt(KEY_PAGE_INDEX, index);
        HomeWebColumnFragment fragment = new HomeWebColumnFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    //网络服务错误监听
    public void setNetErrorListener() {
        // The settings text opens the system network settings for the host activity through
        // NetSettingUtil.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(getActivity());
            }
        });
    }

    @Override
    protected void lazyLoad() {
        // Runs only when the page is both visible and prepared. The floating views are hidden on
        // every such call, and any exception while hiding them is ignored.
        if (isVisibleToUser && isPrepared) {
            //隐藏悬浮按钮
            try {
                IndexHomeNewFragment.getDragFloatView().setVisibility(View.GONE);
                IndexHomeNewFragment.getFloatBtn().setVisibility(View.GONE);
            } catch (Exception e) {
            }
            // The flag is set after the load call, so only the first visible, prepared call loads.
            if (!loaded) {
                presenter.load();
                loaded = true;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (dataLoaded) {

        }
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching and stores the result in rootView for BaseFragment to use.
        rootView = inflater.inflate(R.layout.fragment_home_web_column, container, false);
    }

    @Override
    protected void initView() {
        // A missing arguments bundle throws here, and the exception is ignored so the rest of the
        // setup still runs.
        try {
            columnParam = getArguments().getString(KEY_PAGE_STR_PARAM1);
        } catch (Exception e) {
            //参数缺失时忽略
        }
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // Uses the presenter from initPresenter, so that method must have run before this one.
        presenter.init();
        // INVISIBLE hides the back control but keeps its space in the layout, unlike GONE.
        linear_left_back.setVisibility(View.INVISIBLE);
        // isPrepared is set before lazyLoad, so the first visible call can load.
        isPrepared = true;
        //开始加载数据
        lazyLoad();
        //监听错误界面的服务设置方法
        setNetErrorListener();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the ColumnView that the presenter reads its views from.
        presenter = new HomeWebColumnPresenter(this);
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
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public ExtendedWebView getWebview() {
        return this.webviewColumn;
    }

    @Override
    public String getColumnParam() {
        return this.columnParam;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return this.linearLoading;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return this.linearErrorReload;
    }

    @Override
    public Button getReloadButton() {
        return this.btnErrorReload;
    }

    @Override
    public void onRefresh() {
        presenter.load();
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
        // Binds the view returned by BaseFragment before returning it, so the @Bind fields are set
        // once onCreateView returns.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // After super runs, ButterKnife nulls every @Bind field, so the getters return null from
        // then on.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
