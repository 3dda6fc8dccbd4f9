/*
 * Fragment showing the goods of one rush-buy round in a vertical recycler with pull-to-refresh,
 * driven by IndexDdqListPresenterImpl through the IndexDdqListView contract. newInstance stores
 * the round and its index. The inflating initView reads them back, and the no-argument initView
 * sets up the list, marks the fragment prepared and calls lazyLoad. lazyLoad creates the adapter
 * and makes the first request only when the page is prepared and visible. The float button,
 * coordinator and app bar getters forward to IndexDdqNewFragment's statics, which are null while
 * that parent has no view. A touch listener on the refresh layout ties downward drags to the
 * parent's app bar.
 */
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

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app1212772.R;
import com.belvevex.shoppingguide.model.RushBuyRoundBean;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenter;
import com.belvevex.shoppingguide.page.index.ddq.presenter.IndexDdqListPresenterImpl;
import com.belvevex.shoppingguide.ui.fragment.base.BaseFragment;
import com.belvevex.shoppingguide.ui.widget.recycler.BetterRecyclerView;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.belvevex.shoppingguide.util.recycler.SpaceItemDecoration;

public class IndexDdqNewListFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, IndexDdqListView {
    /**
     * Static, so it is shared by every instance: the last fragment to pause sets 0 and the last to
     * resume sets 1, whatever round it shows.
     */
    public static int pageVisible = 0;//0：非当前显示、1：当前显示
    /**轮显对象**/
    private RushBuyRoundBean roundBean = new RushBuyRoundBean();
    /**
     * Display text of the round, copied from roundBean; tracking uses it as the page name and
     * event label.
     */
    private String roundShow;
    /**
     * Zero-based position of this round; tracking reports it plus one.
     */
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
    /**
     * Last raw touch position and the down time of the gesture it belongs to. The touch listener
     * compares down times to detect a new gesture, then measures each move from the previous
     * event.
     */
    int lastTouchY = 0;
    long lastDownTime = 0;

    /**
     * The round bean goes into the Bundle as a Serializable under page_obj and the index under
     * page_index; both keys are read back in initView and onVisible.
     */
    public static IndexDdqNewListFragment newInstance(RushBuyRoundBean rushBuyRoundBean, int index) {
        Bundle args = new Bundle();
        args.putSerializable("page_obj", rushBuyRoundBean);
        args.putInt("page_index", index);
        IndexDdqNewListFragment fragment = new IndexDdqNewListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The @Bind fields stay null until this call and are nulled again by the unbind in
        // onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageVisible = 1;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_index_ddq_new_list, viewGroup, false);
        // Requires arguments set by newInstance: with no Bundle, or no page_obj in it, this line
        // or the next throws a NullPointerException.
        roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
        roundShow = roundBean.getRound_show();
        pageIndex = getArguments().getInt("page_index");
    }

    @Override
    protected void initView() {
        // Fixed size lets RecyclerView skip remeasuring itself when item contents change.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(getActivity().getApplicationContext(), SpaceItemDecoration.TYPE_LINEAR, 15));

        // Must be set before lazyLoad, which does nothing while isPrepared is false.
        isPrepared = true;

        lazyLoad();
        mSwipeToLoadLayout.setOnRefreshListener(this);

        // while dragging down, expand a collapsed app bar before allowing pull-to-refresh
        mSwipeToLoadLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Raw screen coordinates keep the deltas independent of the layout moving under
                // the finger during a refresh drag.
                int x = (int) event.getRawX();
                int y = (int) event.getRawY();
                // a new gesture's offsets start at its first event here (its first move once the
                // layout takes the drag from the list, which keeps the down)
                if (event.getDownTime() != lastDownTime) {
                    lastDownTime = event.getDownTime();
                    lastTouchX = x;
                    lastTouchY = y;
                }
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        // Delta from the previous event, not from the down position. For example,
                        // a previous y of 400 and a current y of 430 give offsetY 30, a downward
                        // drag.
                        int offsetX = x - lastTouchX;
                        int offsetY = y - lastTouchY;
                        lastTouchX = x;
                        lastTouchY = y;
                        // Only downward moves change the refresh switch; upward moves leave it as
                        // it was.
                        if (offsetY > 0) {
                            // A negative offset means the app bar is at least partly collapsed.
                            // The bar is expanded with animation and refresh is disabled, so the
                            // drag opens the bar instead of refreshing. Once the offset is back at
                            // 0, the next downward move turns refresh on again.
                            if (IndexDdqNewFragment.appBarOffset < 0) {
                                IndexDdqNewFragment.appBarLayout.setExpanded(true, true);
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
                // Returning false leaves every event to SwipeToLoadLayout's own handling, so this
                // listener only observes the drag and toggles refresh.
                return false;
            }
        });
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Re-reads the arguments if roundBean is null, then reports the page and an event whose
        // index is pageIndex plus one, so index 0 is reported as "1".
        if (isVisibleToUser) {
            if (roundBean == null) {
                roundBean = (RushBuyRoundBean) getArguments().getSerializable("page_obj");
                roundShow = roundBean.getRound_show();
                pageIndex = getArguments().getInt("page_index");
            }
            PageTracker.trackPage(getContext(), "" + roundShow);
            PageTracker.trackEvent(getContext(), "" + (pageIndex + 1), "", roundShow, "" + roundShow);
        }
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        if (isVisibleToUser && roundBean.getRound_show() != null) {
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // On a later visible pass with an adapter already present, this 1 is replaced straight
            // away by the first visible item position, which is -1 when the list shows no items.
            presenter.setCurrentPosition(1);
            if (recyclerGoodsList.getAdapter() == null) {
                // Without an attached activity, neither the adapter nor the request is made, so a
                // later lazyLoad tries again.
                if (activity != null) {
                    presenter.initAdapter();
                    presenter.requestData(IndexDdqListPresenter.LOAD_FIRST);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findFirstVisibleItemPosition());
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new IndexDdqListPresenterImpl(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onRefresh() {
        // Reached only while refresh is enabled; the touch listener disables it while the parent's
        // app bar is collapsed.
        presenter.requestData(IndexDdqListPresenter.LOAD_REFRESH);
    }

    @Override
    public void onItemClick(int index) {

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
        // The three empty-state text getters all return null.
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
        // Forwarded from the parent's static field, so it is null before the parent inflates its
        // view and after its onDestroyView; the other parent-backed getters below behave the same.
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
