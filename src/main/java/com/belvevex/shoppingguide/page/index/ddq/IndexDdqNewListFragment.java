package com.belvevex.shoppingguide.page.index.ddq;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.model.RushBuyRoundBean;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belvevex.shoppingguide.util.log.LogUtil;
import com.belvevex.shoppingguide.util.tracker.PageTracker;
import com.belvevex.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements com.aspsine.swipetoloadlayout.b_2,
        com.bigkoo.convenientbanner.listener.a_2, IndexDdqListView {
    public static int pageVisible = 0;//0：非当前显示、1：当前显示
    /**轮显对象**/
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    private String roundShow;
    private int pageIndex;

    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;

    private IndexDdqListPresenter presenter;
    private int pageCount = 0;
    /**
     * 滑动相关的*
     */
    private LinearLayoutManager layoutManager;//适用于纵向列表
    /**
     * 获取手指操作 *
     */
    int lastTouchX = 0;
    int lastTouchY = 0;

    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean, int index) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", rushBuyRoundBean);
        args.putSerializable("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.g(args);
        return fragment;
    }

    @Override
    public void b(Bundle savedInstanceState) {
        super.b(savedInstanceState);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.a(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void i() {
        super.i();
        ButterKnife.unbind(this);
    }

    @Override
    public void C_() {
        super.C_();
        pageVisible = 0;
    }

    @Override
    public void B_() {
        super.B_();
        pageVisible = 1;
    }

    @Override
    public void a(Context context) {
        super.a(context);
    }

    @Override
    protected void initViews(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_index_ddq_new_list, viewGroup, false);
        roundBean = (RushBuyRoundBean) T_().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = T_().getInt("page_index");
    }

    @Override
    protected void initRecyclerView() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.a(new SpaceItemDecoration(p().getApplicationContext(), 10018, 15));

        isPrepared = true;

        loadGoodsList();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // while dragging down, expand a collapsed app bar before allowing pull-to-refresh
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        if (offsetY > 0) {
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.a(true, true);
                                mSwipeToLoadLayout.setRefreshEnabled(false);
                            } else {
                                mSwipeToLoadLayout.setRefreshEnabled(true);
                            }
                        }
                        LogUtil.debug("IndexDdqNewListFragment--mSwipeToLoadLayout-offsetY-->" + offsetY);
                        break;
                    case MotionEvent.ACTION_UP:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    protected void trackPageView() {
        super.trackPageView();
        if (isCurrentPage) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) T_().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = T_().getInt("page_index");
            }
            PageTracker.trackPage(aA_(), "" + roundShow);
            PageTracker.trackEvent(aA_(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void checkRoundShow() {
        super.checkRoundShow();
        if (isCurrentPage && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void loadGoodsList() {
        if (isVisibleToUser && isPrepared) {
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.requestData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.p());
            }
        }
    }

    @Override
    public void createPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void handleIntent(Intent intent) {
    }

    @Override
    public void j_() {
        presenter.requestData(70001);
    }

    @Override
    public void a(int index) {

    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public RushBuyRoundBean getRoundBean() {
        return roundBean;
    }

    @Override
    public String getEmptyTitle() {
        return null;
    }

    @Override
    public String getEmptyHint() {
        return null;
    }

    @Override
    public String getEmptyButtonText() {
        return null;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getRelativeEmptyBase() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return IndexDdqNewFragment.getRelativeFloatBtn();
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return IndexDdqNewFragment.getLinearFloatBtnNum();
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return IndexDdqNewFragment.getLinearFloatBtnToTop();
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLinearLoading() {
        return linearLoading;
    }

    @Override
    public Button getBtnErrorReload() {
        return btnErrorReload;
    }

    @Override
    public CoordinatorLayout getCoordinatorLayout() {
        return IndexDdqNewFragment.getCoordinatorLayout();
    }

    @Override
    public AppBarLayout getAppBarLayout() {
        return IndexDdqNewFragment.getAppBarLayout();
    }
}
