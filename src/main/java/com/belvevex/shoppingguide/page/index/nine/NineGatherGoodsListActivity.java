/*
 * Shows a titled goods list with pull-to-refresh, a floating counter with a back-to-top button,
 * and loading and network-error panels. The activity holds the bound views and exposes them
 * through the NineGatherView getters, while a NineGatherPresenter created in initPresenter does
 * the loading. initExtras builds the tag from the launching intent, initView sets the title and
 * listeners, and loadData starts the first load. A pull-down calls onRefresh, which requests a
 * refresh load.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.belvevex.shoppingguide.page.index.nine.presenter.NineGatherPresenterContract;
import com.belvevex.shoppingguide.ui.activity.base.BaseActivity;
import com.belvevex.shoppingguide.util.immersive.ImmersiveUtil;
import com.belvevex.shoppingguide.util.net.NetSettingUtil;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, NineGatherView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;

    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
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

    private NineGatherPresenterContract presenter;
    private String title = "Title";
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;


    /**
     * Reads the bound tvNetErrorGoNetSetting, so it must run after binding; initView calls it once
     * the other listeners are set. Tapping the text opens the device network settings.
     */
    public void bindNetSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NetSettingUtil.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }

    @Override
    public void initPresenter() {
        // presenter stays null until this runs, and both loadData and onRefresh call through it.
        presenter = new NineGatherPresenter(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initExtras() {
        // The tag is an underscore followed by the intent_tag extra: "abc" gives "_abc", and a
        // missing extra gives "_null" because string concatenation turns null into "null".
        tag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void loadData() {
        // Once an adapter is set on the list, later loadData calls do nothing. prepare always runs
        // before the first loadGoodsList with LOAD_FIRST.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.prepare();
            presenter.loadGoodsList(NineGatherPresenterContract.LOAD_FIRST);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        // The default "Title" is always overwritten; when intent_title is missing, setText
        // receives null.
        title = intent.getStringExtra("intent_title");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The back view uses the activity as its listener, so onClick below must handle its id.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);

        bindNetSettingClick();
        ImmersiveUtil.setImmersiveTitleBar(this, ll_title_bar,true);
    }

    @Override
    public void onClick(View v) {

        // Only the back view is handled, and it closes this screen; clicks on any other view are
        // ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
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
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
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


    @Override
    public void onRefresh() {
        // A pull-down asks for LOAD_REFRESH, unlike the LOAD_FIRST request that loadData makes.
        presenter.loadGoodsList(NineGatherPresenterContract.LOAD_REFRESH);
    }

}
