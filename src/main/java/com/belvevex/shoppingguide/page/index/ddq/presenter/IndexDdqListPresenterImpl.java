/*
 * Drives one round's goods page. initAdapter attaches the adapter, the float button and the reload
 * button, and it must run before requestData, whose success path writes into that adapter.
 * requestData fetches the round's goods; show then hides the loading and refresh state, fills the
 * adapter and toggles an empty view, while a failure shows the error view. Both result paths first
 * check that the recycler still exists, so nothing is written to a view that is gone.
 */
package com.belvevex.shoppingguide.page.index.ddq.presenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.belvevex.shoppingguide.page.index.ddq.adapter.IndexDdqGoodsAdapter;
import com.belvevex.shoppingguide.page.index.ddq.adapter.vh.ModulesEmptyVH;
import com.belvevex.shoppingguide.page.index.ddq.bean.DdqNewDataBean;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.dataoke.shoppingguide.app1212772.R;

/**
 * 咚咚抢场次商品：首次加载显示 loading，无商品显示空页面，失败显示错误页
 */
public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;
    private IndexDdqGoodsAdapter adapter;
    /**
     * Created the first time a response is empty and reused afterwards, so the empty layout is
     * added to its base only once.
     */
    private ModulesEmptyVH emptyVH;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    /** The float button's current number follows the list's position. */
    @Override
    public void setCurrentPosition(int position) {
        // Writes the position exactly as given, with no offset.
        TextView current = view.getRelativeFloatBtn().findViewById(R.id.tv_float_btn_num_current);
        current.setText(String.valueOf(position));
    }

    @Override
    public void initAdapter() {
        adapter = new IndexDdqGoodsAdapter();
        view.getRecyclerGoodsList().setAdapter(adapter);
        View floatBtn = view.getRelativeFloatBtn();
        // The count passed is the adapter's item count read on each call, so it follows every
        // setData.
        FloatBtnHelper.bind(view.getRecyclerGoodsList(), floatBtn, view.getLinearFloatBtnNum(),
                floatBtn.findViewById(R.id.tv_float_btn_num_current), floatBtn.findViewById(R.id.tv_float_btn_num_total),
                view.getLinearFloatBtnToTop(), adapter::getItemCount, () -> view.getAppBarLayout().setExpanded(true, true));
        // Reload always uses LOAD_FIRST, so the full-page loading view shows again.
        view.getBtnErrorReload().setOnClickListener(v -> requestData(LOAD_FIRST));
    }

    @Override
    public void requestData(int loadType) {
        // Only the first load shows the full-page loading view; a refresh shows none, and show
        // stops the swipe layout's refreshing state.
        if (loadType == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // The filter drops a response that arrives after the recycler is gone.
        ApiClient.create(ApiClient.BASE_URL)
                .fetchDdqGoods(ApiClient.params(view.getHostActivity(), "ddq/goods", "round", view.getRoundBean().getRound()))
                .compose(ApiClient.schedule())
                .filter(response -> view.getRecyclerGoodsList() != null)
                .subscribe(response -> {
                    if (response.getStatus() != 0 || response.getData() == null) {
                        // A non-zero status or missing data is thrown, so RxJava routes it to the
                        // error callback below and it gets the same error view as a network
                        // failure.
                        throw new IllegalStateException(response.getMsg());
                    }
                    show(response.getData());
                }, throwable -> {
                    LogUtil.error("IndexDdqListPresenterImpl-requestData-->" + throwable);
                    if (view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }

    private void show(DdqNewDataBean data) {
        view.getLinearLoading().setVisibility(View.GONE);
        view.getSwipeToLoadLayout().setRefreshing(false);
        // The round counts as started only when is_started is 1; any other value gets the
        // not-started label.
        adapter.setData(data.getList(), data.getIs_started() == 1);
        boolean empty = adapter.getItemCount() == 0;
        if (empty && emptyVH == null) {
            View emptyView = LayoutInflater.from(view.getHostActivity()).inflate(R.layout.item_modules_empty, view.getRelativeEmptyBase(), false);
            emptyVH = new ModulesEmptyVH(emptyView, view.getHostActivity());
            view.getRelativeEmptyBase().addView(emptyView);
        }
        // Visibility is set on every response, so a later non-empty result hides the empty view
        // again.
        view.getRelativeEmptyBase().setVisibility(empty ? View.VISIBLE : View.GONE);
    }
}
