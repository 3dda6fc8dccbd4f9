/*
 * Runs the 9.9 goods list screen. prepare sets up the two-column grid, the adapter, the floating
 * button and the reload button, and loadGoodsList then fetches up to 100 goods for the tag in the
 * host intent and fills that adapter. prepare must come first because loadGoodsList fills the
 * adapter it creates. Every failure, including a non-zero status, ends in the error view with its
 * reload button.
 */
package com.belvevex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.nine.NineGatherView;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.belvevex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dataoke.shoppingguide.app1212772.R;

/**
 * 9.9 商品列表页：页面标签（intent_tag）的商品，两列
 */
public class NineGatherPresenter implements NineGatherPresenterContract {
    private final NineGatherView view;
    /**
     * Created in prepare and null until then.
     */
    private GoodsListAdapter adapter;

    public NineGatherPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
        adapter = new GoodsListAdapter();
        view.getRecyclerGoodsList().setLayoutManager(new GridLayoutManager(view.getHostActivity(), 2));
        view.getRecyclerGoodsList().addItemDecoration(new SpaceItemDecoration(view.getHostActivity(), SpaceItemDecoration.TYPE_GRID, 0));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The counter's total follows the adapter's item count, and null is passed where the pager
        // page passes its app-bar action.
        FloatBtnHelper.bind(view.getRecyclerGoodsList(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getTvFloatBtnNumCurrent(),
                view.getTvFloatBtnNumTotal(), view.getLinearFloatBtnToTop(), adapter::getItemCount, null);
        // Reload runs as a first load, so the loading message and loading view come back.
        view.getBtnErrorReload().setOnClickListener(v -> loadGoodsList(LOAD_FIRST));
    }

    /** The goods of the page's tag; LOAD_FIRST shows the loading view first, LOAD_REFRESH is a pull. */
    @Override
    public void loadGoodsList(int loadType) {
        // A refresh skips the full loading view because the swipe spinner covers it.
        if (loadType == LOAD_FIRST) {
            view.getTvLoadingMessage().setText(R.string.loading);
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // This is the same extra the 9.9 nav grid puts into the intent; when the extra is absent
        // the tag is null.
        String tag = view.getHostActivity().getIntent().getStringExtra("intent_tag");
        ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(ApiClient.params(view.getHostActivity(), "goods/list", "tag", tag, "page_size", "100"))
                .compose(ApiClient.schedule())
                .subscribe(response -> {
                    // Throwing inside the success callback hands the error to the error callback
                    // below, as RxJava's lambda subscriber does, so a non-zero status or missing
                    // data shows the reload view.
                    if (response.getStatus() != 0 || response.getData() == null) {
                        throw new IllegalStateException(response.getMsg());
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    // Replaces the whole list, since there is no paging.
                    adapter.setData(response.getData().getList());
                }, throwable -> {
                    LogUtil.error("NineGatherPresenter-loadGoodsList-->" + throwable);
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }
}
