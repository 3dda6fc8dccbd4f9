/*
 * Fragment hosting the rush-buy rounds screen: a tab background, a recycler indicator and a view
 * pager set up by IndexDdqNewPresenter, plus loading and network-error views. The inflating
 * initView stores the floating button group, coordinator and app bar in static fields, so the
 * round list fragments can reach them through the static getters. The listener added in the
 * no-argument initView keeps appBarOffset current for those children. The pager is built lazily:
 * lazyLoad asks the presenter only when the fragment is both prepared and visible and the pager
 * still has no adapter. onDestroyView releases the statics, so the getters return null until the
 * next inflate.
 */
package com.belvevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqNewPresenter;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqPresenter;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.ui.widget.HackyViewPager;
import com.belvevex.shoppingguide.ui.widget.recycler.RecyclerIndicatorView;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;

public class IndexDdqNewFragment extends BaseChildFragment implements IndexDdqView {
    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    /**
     * Static so IndexDdqNewListFragment can expand the app bar directly; set in initView and
     * cleared in onDestroyView, so they are null whenever this fragment has no view.
     */
    public static CoordinatorLayout coordinatorLayout;
    public static AppBarLayout appBarLayout;
    /**
     * Latest vertical offset from the app bar listener: 0 when fully expanded, negative while
     * partly or fully collapsed. The list fragment reads it to choose between expanding the bar
     * and enabling refresh. It is not reset in onDestroyView, so it keeps its last value.
     */
    public static int appBarOffset = 0;

    @Bind(R.id.recycler_indicator)
    RecyclerIndicatorView recIndicator;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;

    private IndexDdqPresenter presenter;

    /**
     * 浮动按钮组*
     */
    private static RelativeLayout relativeFloatBtn;//浮动按钮（赠浅数量和置顶按钮）
    private static LinearLayout linearFloatBtnNum;//浮动按钮（赠浅数量）
    private static LinearLayout linearFloatBtnToTop;//浮动按钮（置顶按钮）
    private static TextView tvFloatBtnNumCurrent;//浮动按钮（赠浅当前商品序号）
    private static TextView tvFloatBtnNumTotal;//浮动按钮（赠浅商品总数）

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public static CoordinatorLayout getCoordinatorLayout() {
        return coordinatorLayout;
    }

    public static AppBarLayout getAppBarLayout() {
        return appBarLayout;
    }
    /**
     * 浮动按钮组*
     */

    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public RecyclerIndicatorView getRecIndicator() {
        return recIndicator;
    }

    @Override
    public HackyViewPager getViewPager() {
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

    /**
     * Arguments go in a Bundle because the system recreates fragments through the no-argument
     * constructor and restores only the arguments.
     */
    public static IndexDdqNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexDdqNewFragment fragment = new IndexDdqNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq_new, container, false);
        relativeFloatBtn = rootView.findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = rootView.findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = rootView.findViewById(R.id.tv_float_btn_num_total);
        coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
        appBarLayout = rootView.findViewById(R.id.app_bar_layout);
    }

    /**
     * Registers the offset listener, then marks the fragment prepared and tries the lazy load at
     * once, in case the fragment is already visible.
     */
    @Override
    protected void initView() {
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                appBarOffset = verticalOffset;
            }
        });
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqNewPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    /**
     * Returns false only for KEYCODE_BACK and true for every other key; the event argument is not
     * examined.
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        PageTracker.trackPage(getContext(), "");
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (needReload) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {//初始化了、显示了数据
            try {
                // The presenter builds the pager only the first time; later visibility changes
                // find an adapter and do nothing. The null check covers calls made after the bound
                // views are cleared.
                if (viewpager != null && viewpager.getAdapter() == null) {
                    presenter.initViewPager();
                }
            } catch (Exception e) {
                // Any failure while building the pager is logged and swallowed. The pager is left
                // without an adapter, so the next lazyLoad tries again.
                LogUtil.error("IndexFragments-error-->" + e.toString());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the @Bind fields through the generated binder; the statics below are released by
        // hand.
        ButterKnife.unbind(this);
        //静态视图随视图销毁释放，initView 时重新获取
        coordinatorLayout = null;
        appBarLayout = null;
        relativeFloatBtn = null;
        linearFloatBtnNum = null;
        linearFloatBtnToTop = null;
        tvFloatBtnNumCurrent = null;
        tvFloatBtnNumTotal = null;
    }
}
