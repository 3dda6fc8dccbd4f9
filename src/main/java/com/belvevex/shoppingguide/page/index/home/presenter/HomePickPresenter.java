/*
 * Runs the home pick list with two sort modes, find and picked, which share one adapter and one
 * paging state. refresh builds the list and its listeners on first use and then requests page 1.
 * Scrolling calls loadPage, which asks for loadedPage + 1 near the end of the loaded goods.
 * Tapping a title recolours both titles and reloads only when the sort really changes. A URL
 * stored in jumpUrl is opened once the list is set up, and release cancels pending requests.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.belvevex.shoppingguide.model.GoodsPage;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.network.ApiResponse;
import com.belvevex.shoppingguide.page.index.home.HomePickView;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.dataoke.shoppingguide.app1212772.R;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页精选：发现（精选商品）与好货（按销量）两个列表，分页加载
 */
public class HomePickPresenter {
    /** A jump URL handed over by a push, opened once the page can. */
    public static String jumpUrl = "";
    /**
     * Half of this is the distance from the end at which loadPage fetches more.
     */
    static final int PAGE_SIZE = 20;
    private static final String SORT_FIND = "";
    private static final String SORT_PICKED = "sales";

    private final HomePickView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    /**
     * Sent as the sort parameter; switching titles changes it and reloads page 1.
     */
    private String sort = SORT_FIND;
    private int loadedPage;
    private int total;
    private boolean loading;

    public HomePickPresenter(HomePickView view) {
        this.view = view;
    }

    public void setJumpUrl(String url) {
        Activity activity = view.getHostActivity();
        if (!TextUtils.isEmpty(url) && activity != null) {
            // jumpUrl is cleared only after the start, so a URL that could not be opened because
            // there was no activity stays pending.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            jumpUrl = "";
        }
    }

    /** The list is at the position: loads the next page when the position nears the end of the loaded goods. */
    public void loadPage(int position) {
        // Example: 20 items, total 60: any position of 10 or more requests page loadedPage + 1,
        // unless a request is already pending.
        if (adapter != null && !loading && adapter.getItemCount() < total
                && position >= adapter.getItemCount() - PAGE_SIZE / 2) {
            request(loadedPage + 1);
        }
    }

    /** Loads the first page anew. */
    public void refresh() {
        // The first refresh builds the adapter and its listeners, so they are wired only once
        // however often refresh runs.
        if (adapter == null) {
            initList();
        }
        request(1);
    }

    public void release() {
        // clear disposes pending requests but keeps the composite usable, so a later refresh can
        // add new ones.
        disposables.clear();
    }

    private void initList() {
        adapter = new GoodsListAdapter();
        RecyclerView recycler = view.getRecyclerView();
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Uses the [1] entry of FloatBtnHelper.visibleRange as the position to test.
                loadPage(FloatBtnHelper.visibleRange(view.getLayoutManager())[1]);
            }
        });
        FloatBtnHelper.bind(recycler, view.getFloatBtn(), view.getFloatBtnNum(), view.getFloatNumCurrent(),
                view.getFloatNumTotal(), view.getFloatBtnToTop(), () -> total, null);
        view.getTitleFindLayout().setOnClickListener(v -> switchTitle(SORT_FIND));
        view.getTitlePickedLayout().setOnClickListener(v -> switchTitle(SORT_PICKED));
        errorView().findViewById(R.id.btn_net_error_reload).setOnClickListener(v -> refresh());
        // A jump URL stored before the list existed is opened now.
        if (!TextUtils.isEmpty(jumpUrl)) {
            setJumpUrl(jumpUrl);
        }
    }

    /** "find" or "picked": marks its title and loads its list. */
    private void switchTitle(String newSort) {
        boolean find = SORT_FIND.equals(newSort);
        int white = view.getTitleFindText().getResources().getColor(R.color.color_white);
        int dim = view.getTitleFindText().getResources().getColor(R.color.color_white_70);
        view.getTitleFindText().setTextColor(find ? white : dim);
        view.getTitlePickedText().setTextColor(find ? dim : white);
        view.getTitleFindLine().setVisibility(find ? View.VISIBLE : View.INVISIBLE);
        view.getTitlePickedLine().setVisibility(find ? View.INVISIBLE : View.VISIBLE);
        // Tapping the current title only recolours; the list is reloaded only for a different
        // sort.
        if (!newSort.equals(sort)) {
            sort = newSort;
            refresh();
        }
    }

    private View errorView() {
        // Depends on the layout: the error view is looked up from the view two levels above the
        // tab bar.
        return ((View) view.getTabBar().getParent().getParent()).findViewById(R.id.linear_net_error_reload);
    }

    private void request(int page) {
        if (page == 1) {
            // a new first page replaces any answer still on its way
            disposables.clear();
        }
        // Set after the clear, because a cancelled request never reaches a callback to reset it.
        loading = true;
        disposables.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(ApiClient.params(view.getHostActivity(), "goods/list", "pick", "1", "sort", sort,
                        "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE)))
                .compose(ApiClient.schedule())
                .filter(response -> view.getRecyclerView() != null)
                .subscribe(response -> show(page, response), throwable -> {
                    LogUtil.error("HomePickPresenter-request-->" + throwable);
                    if (view.getRecyclerView() == null) {
                        return;
                    }
                    loading = false;
                    view.getSwipeLayout().setRefreshing(false);
                    // A failed later page keeps the list; only a failed page 1 shows the error
                    // view.
                    if (page == 1) {
                        errorView().setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void show(int page, ApiResponse<GoodsPage> response) {
        loading = false;
        view.getSwipeLayout().setRefreshing(false);
        if (response.getStatus() != 0 || response.getData() == null) {
            errorView().setVisibility(View.VISIBLE);
            return;
        }
        errorView().setVisibility(View.GONE);
        // Recorded only on success, so a failed page is requested again on the next scroll.
        loadedPage = page;
        total = response.getData().getTotal();
        if (page == 1) {
            adapter.setData(response.getData().getList());
        } else {
            adapter.addData(response.getData().getList());
        }
    }
}
