/*
 * Fragment for the personal center tab: it inflates its layout, pads two top spacers to the status
 * bar height, and binds its widgets through Butter Knife. Data loading and the filling of widgets
 * are handed to a PersonalCenterPresenter, which reaches the widgets through the
 * IndexPersonalCenterView getters implemented here. The presenter must be created in initPresenter
 * before the no-argument initView calls presenter.init. Bound fields are only valid between
 * onCreateView and onDestroyView. Each time the fragment resumes while visible, it asks the
 * presenter to refresh and records a page view.
 */
package com.belvevex.shoppingguide.page.index.personal;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenter;
import com.belvevex.shoppingguide.page.index.personal.presenter.PersonalCenterPresenterImpl;
import com.belvevex.shoppingguide.page.personal.setting.UserSettingNewActivity;
import com.belvevex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.belvevex.shoppingguide.ui.widget.MyGridView;
import com.belvevex.shoppingguide.ui.widget.NotifyingScrollView;
import com.belvevex.shoppingguide.util.common.StatusBarUtil;
import com.belvevex.shoppingguide.util.ScrollAlphaHelper;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * 我的页面
 */

public class IndexPersonalCenterFragment extends BaseChildFragment implements View.OnClickListener, IndexPersonalCenterView {
    /**
     * The two spacer views at the top of the layout, looked up by hand rather than bound; both get
     * the status bar height, but only the first one fades on scroll.
     */
    View topBaseView, topBaseView1;

    /**
     * Filled by the generated ViewBinder and reset to null in onDestroyView, so these fields must
     * not be read outside the fragment's view lifetime.
     */
    @Bind(R.id.linear_personal_title_base)
    LinearLayout linear_personal_title_base;
    @Bind(R.id.linear_personal_to_setting)
    LinearLayout linear_personal_to_setting;
    @Bind(R.id.scroll_personal)
    NotifyingScrollView scrollPersonal;
    @Bind(R.id.img_personal_user_logo)
    ImageView img_personal_user_logo;
    @Bind(R.id.tv_personal_login_register)
    TextView tv_personal_login_register;
    @Bind(R.id.relative_sign_base)
    RelativeLayout relative_sign_base;
    @Bind(R.id.linear_personal_sign_in)
    LinearLayout linear_personal_sign_in;
    @Bind(R.id.tv_sign_remind)
    TextView tv_sign_remind;
    @Bind(R.id.linear_not_sign_remind)
    LinearLayout linear_not_sign_remind;
    @Bind(R.id.tv_not_sign_remind)
    TextView tv_not_sign_remind;
    @Bind(R.id.linear_personal_point_info)
    LinearLayout linear_personal_point_info;
    @Bind(R.id.linear_personal_module_point_info_rules)
    LinearLayout linear_personal_module_point_info_rules;
    @Bind(R.id.tv_personal_module_point_info_num)
    TextView tv_personal_module_point_info_num;
    @Bind(R.id.linear_personal_module_point_info_withdraw)
    LinearLayout linear_personal_module_point_info_withdraw;
    @Bind(R.id.linear_personal_module_point_info_store)
    LinearLayout linear_personal_module_point_info_store;
    @Bind(R.id.tv_personal_module_point_info_estimate_this_month)
    TextView tv_personal_module_point_info_estimate_this_month;
    @Bind(R.id.tv_personal_module_point_info_estimate_last_month)
    TextView tv_personal_module_point_info_estimate_last_month;
    @Bind(R.id.linear_personal_goods_status)
    LinearLayout linear_personal_goods_status;
    @Bind(R.id.linear_to_my_order)
    LinearLayout linear_to_my_order;
    @Bind(R.id.linear_to_collect)
    LinearLayout linear_to_collect;
    @Bind(R.id.linear_to_footprint)
    LinearLayout linear_to_footprint;
    @Bind(R.id.linear_personal_center_config_act_base)
    LinearLayout linear_personal_center_config_act_base;
    @Bind(R.id.img_personal_center_config_act)
    SuperDraweeView img_personal_center_config_act;
    @Bind(R.id.skeleton_root)
    LinearLayout skeleton_root;
    @Bind(R.id.linear_personal_center_tk_tools_base)
    LinearLayout linear_personal_center_tk_tools_base;
    @Bind(R.id.grid_personal_center_tk_tools)
    MyGridView grid_personal_center_tk_tools;
    @Bind(R.id.linear_personal_center_activity_base)
    LinearLayout linear_personal_center_activity_base;
    @Bind(R.id.grid_personal_center_activity)
    MyGridView grid_personal_center_activity;
    @Bind(R.id.linear_personal_center_tools_base)
    LinearLayout linear_personal_center_tools_base;
    @Bind(R.id.grid_personal_center_tools)
    MyGridView grid_personal_center_tools;

    /**
     * Created in initPresenter and kept for the fragment's whole life; onFragmentResume checks it
     * for null because a resume may arrive before it exists.
     */
    private PersonalCenterPresenter presenter;

    /**
     * 拦截按键处理
     */
    public static boolean isNotBackKey(int keyCode, KeyEvent event) {
        // Returns false only for the back key and true for every other key code; the event
        // argument is not looked at.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    /**
     * Places the tag in the arguments bundle under the key "tag"; nothing in this class reads it
     * back.
     */
    public static IndexPersonalCenterFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexPersonalCenterFragment fragment = new IndexPersonalCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Sets the inherited rootView field; the layout is inflated without being attached,
        // because the container takes care of adding it.
        rootView = inflater.inflate(R.layout.fragment_index_personal_center, container, false);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight();
        topBaseView = rootView.findViewById(R.id.index_personal_top_base);
        topBaseView1 = rootView.findViewById(R.id.index_personal_top_base1);
        // Both spacers get the status bar height, so content below them starts under the system
        // bar; with a 24 px status bar, for example, each spacer becomes 24 px tall.
        setTopBaseHeight(statusBarHeight);
    }

    /**
     * 设置顶部座位
     */
    private void setTopBaseHeight(int height) {
        // A single LayoutParams object is shared by both spacers, so changing it later would
        // affect both; the RelativeLayout type matches what their parents expect.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = height;
        topBaseView.setLayoutParams(params);
        topBaseView1.setLayoutParams(params);
    }

    @Override
    protected void initView() {
        // Only the settings entry gets a click listener in this file, which is why onClick handles
        // just that one ID.
        linear_personal_to_setting.setOnClickListener(this);
        // Needs presenter to be set already, so initPresenter has to run before this method; it
        // also reads bound fields, so the Butter Knife bind must have happened first.
        presenter.init();
        setScrollListener();
        // Marks the view as ready so that lazyLoad, which requires both this flag and visibility,
        // can go ahead.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 滚动监听
     */
    private void setScrollListener() {
        scrollPersonal.setOnScrollChangedListener(new NotifyingScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(ScrollView scrollView, int x, int y, int oldX, int oldY) {
                // Passes the current and previous vertical scroll offsets so the helper can change
                // the opacity of the status bar spacer as the page scrolls.
                ScrollAlphaHelper.updateAlpha(getContext(), y, oldY, topBaseView);
                // The title bar fades in the same way; the second spacer, topBaseView1, is left
                // out and keeps its opacity.
                ScrollAlphaHelper.updateAlpha(getContext(), y, oldY, linear_personal_title_base);
            }
        });
    }

    @Override
    public void initPresenter() {
        // The presenter gets this fragment as its IndexPersonalCenterView and uses the getters
        // below to read and update widgets.
        presenter = new PersonalCenterPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Only a fragment the user can see refreshes and is counted, so tabs hidden in the
        // background do not reload or report page views.
        if (isVisibleToUser) {
            if (presenter != null) {
                presenter.refreshData();
                // Main data and extra data are refreshed one after the other, in that order.
                presenter.refreshExtraData();
            }
            // The page is reported with an empty page name.
            PageTracker.trackPage(getContext(), "");
        }
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();

        if (isVisibleToUser) {

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisibleToUser) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            try {
                isVisibleToUser = true;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class builds the view, and this fragment's initView with the inflater arguments
        // supplies it as rootView; binding happens right after, so the fields are set before any
        // later use.
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // 绑定
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        // Unbinding after the base teardown sets every bound field back to null, so the getters
        // below return null from this point on.
        super.onDestroyView();

        // 解除绑定
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        // The switch is on view IDs, so any other view given this fragment as its listener does
        // nothing unless a case is added for it.
        switch (v.getId()) {
            case R.id.linear_personal_to_setting:
                openSettings();
                break;
        }
    }

    /**
     * 打开设置页面
     */
    private void openSettings() {
        // Uses getActivity(), so it is only valid while the fragment is attached to an activity.
        Intent intent = new Intent(getActivity(), UserSettingNewActivity.class);
        getActivity().startActivity(intent);
    }

    @Override
    public Activity getHostActivity() {
        // Returns the activity field inherited from the base class, not getActivity().
        return activity;
    }

    @Override
    public Fragment getFragment() {
        return this;
    }

    /**
     * Each getter returns a bound field as it stands, so during the view's lifetime it gives the
     * live widget, and outside it gives null.
     */
    @Override
    public ImageView getUserLogoImage() {
        return img_personal_user_logo;
    }

    @Override
    public TextView getLoginRegisterText() {
        return tv_personal_login_register;
    }

    @Override
    public RelativeLayout getSignBaseLayout() {
        return relative_sign_base;
    }

    @Override
    public TextView getSignRemindText() {
        return tv_sign_remind;
    }

    @Override
    public LinearLayout getSignInLayout() {
        return linear_personal_sign_in;
    }

    @Override
    public LinearLayout getNotSignRemindLayout() {
        return linear_not_sign_remind;
    }

    @Override
    public TextView getNotSignRemindText() {
        return tv_not_sign_remind;
    }

    @Override
    public LinearLayout getPointInfoLayout() {
        return linear_personal_point_info;
    }

    @Override
    public LinearLayout getPointRulesLayout() {
        return linear_personal_module_point_info_rules;
    }

    @Override
    public TextView getPointNumText() {
        return tv_personal_module_point_info_num;
    }

    @Override
    public LinearLayout getPointWithdrawLayout() {
        return linear_personal_module_point_info_withdraw;
    }

    @Override
    public LinearLayout getPointStoreLayout() {
        return linear_personal_module_point_info_store;
    }

    @Override
    public TextView getEstimateLastMonthText() {
        return tv_personal_module_point_info_estimate_last_month;
    }

    @Override
    public TextView getEstimateThisMonthText() {
        return tv_personal_module_point_info_estimate_this_month;
    }

    @Override
    public LinearLayout getGoodsStatusLayout() {
        return linear_personal_goods_status;
    }

    @Override
    public LinearLayout getMyOrderLayout() {
        return linear_to_my_order;
    }

    @Override
    public LinearLayout getCollectLayout() {
        return linear_to_collect;
    }

    @Override
    public LinearLayout getFootprintLayout() {
        return linear_to_footprint;
    }

    @Override
    public LinearLayout getConfigActLayout() {
        return linear_personal_center_config_act_base;
    }

    @Override
    public SuperDraweeView getConfigActImage() {
        return img_personal_center_config_act;
    }

    @Override
    public LinearLayout getSkeletonRoot() {
        return skeleton_root;
    }

    @Override
    public LinearLayout getTkToolsBaseLayout() {
        return linear_personal_center_tk_tools_base;
    }

    @Override
    public MyGridView getTkToolsGrid() {
        return grid_personal_center_tk_tools;
    }

    @Override
    public LinearLayout getActivityBaseLayout() {
        return linear_personal_center_activity_base;
    }

    @Override
    public MyGridView getActivityGrid() {
        return grid_personal_center_activity;
    }

    @Override
    public LinearLayout getToolsBaseLayout() {
        return linear_personal_center_tools_base;
    }

    @Override
    public MyGridView getToolsGrid() {
        return grid_personal_center_tools;
    }
}
