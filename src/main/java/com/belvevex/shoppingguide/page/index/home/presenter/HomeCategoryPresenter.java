/*
 * Runs one category tab's goods list. initList attaches the adapter; initListEvents wires
 * scrolling, the float button, sort changes and reload; loadData fetches pages. Page 1 replaces
 * the list and cancels requests still pending, while later pages are appended. loadedPage, total
 * and loading are shared by loadData, show and setCurrentIndex and decide when the next page is
 * requested.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvevex.shoppingguide.model.GoodsPage;
import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.network.ApiResponse;
import com.belvevex.shoppingguide.page.index.home.IHomeCategoryView;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;

import io.reactivex.disposables.CompositeDisposable;

/**
 * 首页类目页：类目商品两列网格，滚动加载下一页，排序由服务端完成
 */
public class HomeCategoryPresenter implements IHomeCategoryPresenter {
    private static final int PAGE_SIZE = 20;
    private final IHomeCategoryView view;
    private final CompositeDisposable disposables = new CompositeDisposable();
    private GoodsListAdapter adapter;
    /**
     * Last page shown successfully; the next page requested is this plus one.
     */
    private int loadedPage;
    /**
     * Total item count reported by the server; paging stops once the adapter holds this many
     * items.
     */
    private int total;
    /**
     * True while a request is pending, so scrolling cannot start a second one.
     */
    private boolean loading;

    public HomeCategoryPresenter(IHomeCategoryView view) {
        this.view = view;
    }

    @Override
    public void setCurrentIndex(int index) {
        // Loads more when the index is within half a page of the end. Example: 40 items, total
        // 100, PAGE_SIZE 20: any index from 30 up asks for loadedPage + 1, and once 100 items are
        // held nothing more is loaded.
        if (adapter != null && !loading && adapter.getItemCount() < total && index >= adapter.getItemCount() - PAGE_SIZE / 2) {
            loadData(LOAD_MORE);
        }
    }

    @Override
    public void initList() {
        adapter = new GoodsListAdapter();
        view.getGoodsRecyclerView().setAdapter(adapter);
    }

    @Override
    public void initListEvents() {
        RecyclerView recycler = view.getGoodsRecyclerView();
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Runs on every scroll step; the loading flag keeps these calls from requesting
                // twice.
                setCurrentIndex(view.getGridLayoutManager().findLastVisibleItemPosition());
            }
        });
        FloatBtnHelper.bind(recycler, view.getFloatButton(), view.getFloatButtonNumLayout(), view.getFloatNumCurrentText(),
                view.getFloatNumTotalText(), view.getFloatToTopLayout(), () -> total, null);
        // A new sort reloads from page 1, and loadData reads the new sort from the view.
        view.getOrderByView().setOnOrderChangeListener(sort -> loadData(LOAD_FIRST));
        view.getErrorReloadButton().setOnClickListener(v -> loadData(LOAD_FIRST));
    }

    @Override
    public void loadData(int loadType) {
        // Every load type other than LOAD_MORE starts again at page 1.
        int page = loadType == LOAD_MORE ? loadedPage + 1 : 1;
        if (page == 1) {
            // a new first page replaces any answer still on its way
            disposables.clear();
        }
        // Set after the clear, because a cancelled request never reaches its callbacks to reset
        // it.
        loading = true;
        disposables.add(ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(ApiClient.params(view.getAttachActivity(), "goods/list", "cid", view.getCategoryId(),
                        "sort", view.getOrderByView().getSort(), "page", String.valueOf(page), "page_size", String.valueOf(PAGE_SIZE)))
                .compose(ApiClient.schedule())
                .filter(response -> view.getGoodsRecyclerView() != null)
                .subscribe(response -> show(page, response), throwable -> {
                    LogUtil.error("HomeCategoryPresenter-loadData-->" + throwable);
                    if (view.getGoodsRecyclerView() == null) {
                        return;
                    }
                    loading = false;
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // A failed later page leaves the list as it is; only a failed first page shows
                    // the error layout.
                    if (page == 1) {
                        view.getErrorReloadLayout().setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void show(int page, ApiResponse<GoodsPage> response) {
        loading = false;
        view.getSwipeToLoadLayout().setRefreshing(false);
        if (response.getStatus() != 0 || response.getData() == null) {
            view.getErrorReloadLayout().setVisibility(View.VISIBLE);
            return;
        }
        view.getErrorReloadLayout().setVisibility(View.GONE);
        // Recorded only on success, so a failed page is requested again on the next scroll.
        loadedPage = page;
        total = response.getData().getTotal();
        if (page == 1) {
            adapter.setData(response.getData().getList());
            // A new first page starts at the top, for example after a sort change.
            view.getGoodsRecyclerView().scrollToPosition(0);
        } else {
            adapter.addData(response.getData().getList());
        }
    }
}
