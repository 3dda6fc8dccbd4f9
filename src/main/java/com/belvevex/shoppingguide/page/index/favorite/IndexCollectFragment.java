/*
 * Shows the user's collected goods as a child page. It inflates and binds its layout, then passes
 * those views to a CollectPresenter through the CollectView getters, leaving loading and display
 * to the presenter. initPresenter creates the presenter, which the no-argument initView needs
 * before it starts the first load. Each time the page becomes visible it reloads, checks login
 * once per instance and records a page view, and a pull to refresh also reloads. The bound view
 * fields hold views only between onCreateView and onDestroyView.
 */
package com.belvevex.shoppingguide.page.index.favorite;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.favorite.CollectView;
import com.belvevex.shoppingguide.page.favorite.presenter.CollectPresenter;
import com.belvevex.shoppingguide.page.favorite.presenter.CollectPresenterImpl;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.util.common.LoginChecker;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;

import io.reactivex.disposables.CompositeDisposable;

public class IndexCollectFragment extends BaseChildFragment implements View.OnClickListener,
        OnRefreshListener, CollectView {
    /** 页面标题 */
    private String title = "Title";
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    /** 管理容器 */
    @Bind(R.id.linear_collect_manage)
    LinearLayout linear_collect_manage;
    /** 管理文字 */
    @Bind(R.id.tv_collect_manage)
    TextView tv_collect_manage;
    /** 无效宝贝的容器 */
    @Bind(R.id.linear_invalid_base)
    LinearLayout linear_invalid_base;
    /** 无效宝贝全选框容器 */
    @Bind(R.id.linear_invalid_cbx)
    LinearLayout linear_invalid_cbx;
    /** 无效宝贝全选选择框 */
    @Bind(R.id.checkbox_collect_invalid)
    CheckBox checkbox_collect_invalid;
    /** 无效宝贝总选择提示 */
    @Bind(R.id.tv_collect_invalid_remind)
    TextView tv_collect_invalid_remind;
    /** 无效宝贝文字 */
    @Bind(R.id.tv_collect_invalid_bracket1)
    TextView tv_collect_invalid_bracket1;
    /** 无效宝贝数量统计 */
    @Bind(R.id.tv_collect_invalid_num)
    TextView tv_collect_invalid_num;
    /** 无效宝贝文字 */
    @Bind(R.id.tv_collect_invalid_bracket2)
    TextView tv_collect_invalid_bracket2;
    /** 全部宝贝的容器 */
    @Bind(R.id.linear_all_base)
    LinearLayout linear_all_base;
    /** 全部宝贝全选框容器 */
    @Bind(R.id.linear_all_cbx)
    LinearLayout linear_all_cbx;
    /** 全部宝贝全选选择框 */
    @Bind(R.id.checkbox_collect_all)
    CheckBox checkbox_collect_all;
    /** 全部宝贝总选择提示 */
    @Bind(R.id.tv_collect_all_remind)
    TextView tv_collect_all_remind;
    /** 全部宝贝文字 */
    @Bind(R.id.tv_collect_all_bracket1)
    TextView tv_collect_all_bracket1;
    /** 全部宝贝数量统计 */
    @Bind(R.id.tv_collect_all_num)
    TextView tv_collect_all_num;
    /** 全部宝贝文字 */
    @Bind(R.id.tv_collect_all_bracket2)
    TextView tv_collect_all_bracket2;
    /** 管理删除容器 */
    @Bind(R.id.linear_collect_delete)
    LinearLayout linear_collect_delete;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    /** 悬浮按钮容器 */
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    /** 悬浮按钮当前位置和总数容器 */
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    /** 悬浮按钮当前位置 */
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    /** 悬浮按钮总数 */
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    /** 悬浮按钮回到顶部容器 */
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)
    TextView tvLoadingMessage;
    /** 未登录显示 */
    @Bind(R.id.linear_not_login)
    LinearLayout linear_not_login;
    @Bind(R.id.btn_to_login)
    TextView btn_to_login;
    /**
     * A new instance is created each time initView inflates the layout; the field is protected, so
     * subclasses can reach it.
     */
    protected CompositeDisposable compositeDisposable;
    /** 顶部容器 */
    private LinearLayout topBase;
    /**
     * checkLogin sets this on its first run whether or not the user is logged in, so the login
     * screen opens at most once per fragment instance.
     */
    private boolean loginChecked = false;
    /**
     * This is assigned only in initPresenter, and every load goes through it, so it must be set
     * before initView or a refresh runs.
     */
    private CollectPresenter collectPresenter;

    /**
     * Stores the tag under the "tag" argument key, which is kept when the fragment is recreated.
     */
    public static IndexCollectFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexCollectFragment fragment = new IndexCollectFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because a fragment's view must not be attached to the container by
        // the inflater.
        rootView = inflater.inflate(R.layout.fragment_index_collect, container, false);
        compositeDisposable = new CompositeDisposable();
        topBase = rootView.findViewById(R.id.index_collect_top_base);
        // The top padding equals the status bar height, so a height of 72 gives 72 pixels of top
        // padding and keeps the header clear of the bar.
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBase.setPadding(0, statusBarHeight, 0, 0);
    }

    @Override
    protected void initView() {
        // Marks the view as ready before the lazyLoad call below, which acts only when isPrepared
        // and isVisibleToUser are both true.
        isPrepared = true;
        // This uses bound views, so it must run after the bind in onCreateView or
        // mSwipeToLoadLayout is null.
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The placeholder title is replaced with an empty string, so the header shows no title
        // text.
        title = "";
        tvGoodsListTitle.setText(title);
        // init is called before the first load, which uses LOAD_FIRST rather than the LOAD_REFRESH
        // used later.
        collectPresenter.init();
        collectPresenter.loadData(CollectPresenter.LOAD_FIRST);
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        // Passes this fragment as the CollectView, which gives the presenter its views through the
        // getters below.
        collectPresenter = new CollectPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Visibility can change before the view exists, and this guard keeps the presenter and the
        // views from being used then.
        if (isViewCreated) {
            // Each return to the page reloads with LOAD_REFRESH, separate from the LOAD_FIRST load
            // done during initView.
            collectPresenter.loadData(CollectPresenter.LOAD_REFRESH);
            LogUtil.debug("IndexCollectFragment-onVisible->");
            checkLogin();
            PageTracker.trackPage(getContext(), "");
        }
    }

    //检查是否登录
    private void checkLogin() {
        // Suppose the page first becomes visible while logged out. That opens UserLoginActivity
        // and sets the flag, and later visibility changes skip the check even if the user never
        // logs in.
        if (!loginChecked) {
            if (!LoginChecker.isLogin(getContext())) {
                Intent intent = new Intent(getActivity(), UserLoginActivity.class);
                getActivity().startActivity(intent);
                loginChecked = true;
            } else {
                loginChecked = true;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isViewCreated) {
            LogUtil.debug("IndexCollectFragment-onInvisible->");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isViewCreated) {
        }
        LogUtil.debug("IndexCollectFragment-onResume->");
    }

    @Override
    public void onPause() {
        super.onPause();
        LogUtil.debug("IndexCollectFragment-onPause->");
    }

    @Override
    protected void lazyLoad() {
        // Acts only when both flags are true; initView sets isPrepared and then calls this.
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view first, and then the @Bind fields are filled from it;
        // before this returns, those fields are null.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Fields are cleared after the base teardown, so the getters return null from here until
        // the view is created again.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    /**
     * Returns the attached activity; getActivity() gives null once the fragment is detached.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * These getters hand the bound views to the presenter, and each returns null outside the
     * window between bind and unbind.
     */
    @Override
    public LinearLayout getLinearCollectManage() {
        return linear_collect_manage;
    }

    @Override
    public TextView getTvCollectManage() {
        return tv_collect_manage;
    }

    @Override
    public LinearLayout getLinearInvalidBase() {
        return linear_invalid_base;
    }

    @Override
    public LinearLayout getLinearInvalidCbx() {
        return linear_invalid_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectInvalid() {
        return checkbox_collect_invalid;
    }

    @Override
    public TextView getTvCollectInvalidRemind() {
        return tv_collect_invalid_remind;
    }

    @Override
    public TextView getTvCollectInvalidBracket1() {
        return tv_collect_invalid_bracket1;
    }

    @Override
    public TextView getTvCollectInvalidNum() {
        return tv_collect_invalid_num;
    }

    @Override
    public TextView getTvCollectInvalidBracket2() {
        return tv_collect_invalid_bracket2;
    }

    @Override
    public LinearLayout getLinearAllBase() {
        return linear_all_base;
    }

    @Override
    public LinearLayout getLinearAllCbx() {
        return linear_all_cbx;
    }

    @Override
    public CheckBox getCheckboxCollectAll() {
        return checkbox_collect_all;
    }

    @Override
    public TextView getTvCollectAllRemind() {
        return tv_collect_all_remind;
    }

    @Override
    public TextView getTvCollectAllBracket1() {
        return tv_collect_all_bracket1;
    }

    @Override
    public TextView getTvCollectAllNum() {
        return tv_collect_all_num;
    }

    @Override
    public TextView getTvCollectAllBracket2() {
        return tv_collect_all_bracket2;
    }

    @Override
    public LinearLayout getLinearCollectDelete() {
        return linear_collect_delete;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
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
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public TextView getTvLoadingMessage() {
        return tvLoadingMessage;
    }

    /**
     * The not-logged-in container is passed to the presenter, but its btn_to_login button is not.
     */
    @Override
    public LinearLayout getLinearNotLogin() {
        return linear_not_login;
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh uses the same LOAD_REFRESH mode as becoming visible; initView registers
        // this listener.
        collectPresenter.loadData(CollectPresenter.LOAD_REFRESH);
    }
}
