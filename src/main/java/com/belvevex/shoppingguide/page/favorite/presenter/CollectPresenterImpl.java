/*
 * Drives the favourites screen through CollectView. init wires the list, the float button and the
 * listeners. loadData checks the login and fetches user/favorites, and show orders the result and
 * fills the numbers. Manage mode is one flag held both here and in the adapter, switched together
 * by setManage. Deletion sends the selected ids to user/favorites_delete, then reloads with
 * LOAD_REFRESH, which skips the loading view.
 */
package com.belvevex.shoppingguide.page.favorite.presenter;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.page.favorite.CollectView;
import com.belvevex.shoppingguide.page.favorite.adapter.CollectGoodsAdapter;
import com.belvevex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.belvevex.shoppingguide.page.personal.login.UserLoginActivity;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.common.LoginChecker;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.dataoke.shoppingguide.app1212772.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏：登录用户的收藏商品（有效在前、失效在后）与数量；管理模式可全选、选失效并删除
 */
public class CollectPresenterImpl implements CollectPresenter {
    private final CollectView view;
    /**
     * One adapter for the presenter's lifetime; its selection set is what deleteSelected sends.
     */
    private final CollectGoodsAdapter adapter = new CollectGoodsAdapter();
    private boolean manage;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        // The parent of the not-logged-in layout serves as the lookup root for the float button
        // and login button, so both must live under it.
        View root = (View) view.getLinearNotLogin().getParent();
        View floatBtn = root.findViewById(R.id.relative_float_btn);
        // Passing adapter::getItemCount instead of a number lets the helper see the count after
        // later setData calls.
        FloatBtnHelper.bind(view.getRecyclerGoodsList(), floatBtn, floatBtn.findViewById(R.id.linear_float_btn_num),
                floatBtn.findViewById(R.id.tv_float_btn_num_current), floatBtn.findViewById(R.id.tv_float_btn_num_total),
                floatBtn.findViewById(R.id.linear_float_btn_to_top), adapter::getItemCount, null);
        view.getLinearCollectManage().setOnClickListener(v -> setManage(!manage));
        // By the time the listener runs, the click has already toggled the box, so isChecked gives
        // the new state.
        view.getCheckboxCollectAll().setOnClickListener(v -> adapter.select(false, view.getCheckboxCollectAll().isChecked()));
        view.getCheckboxCollectInvalid().setOnClickListener(v -> adapter.select(true, view.getCheckboxCollectInvalid().isChecked()));
        view.getLinearCollectDelete().setOnClickListener(v -> deleteSelected());
        view.getBtnErrorReload().setOnClickListener(v -> loadData(LOAD_FIRST));
        root.findViewById(R.id.btn_to_login).setOnClickListener(v ->
                view.getHostActivity().startActivity(new Intent(view.getHostActivity(), UserLoginActivity.class)));
    }

    private void setManage(boolean manage) {
        this.manage = manage;
        view.getTvCollectManage().setText(manage ? R.string.manage_done : R.string.manage);
        int shown = manage ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(shown);
        view.getLinearInvalidCbx().setVisibility(shown);
        view.getLinearCollectDelete().setVisibility(shown);
        // Both boxes are cleared because adapter.setManage empties the selection they stood for.
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
        adapter.setManage(manage);
    }

    /** The stored user's favourites; without a login, the not-logged-in view. LOAD_FIRST shows the loading view first. */
    @Override
    public void loadData(int loadType) {
        boolean login = LoginChecker.isLogin(view.getHostActivity());
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            // No request follows, so the pull-to-refresh spinner is stopped here.
            view.getSwipeToLoadLayout().setRefreshing(false);
            return;
        }
        if (loadType == LOAD_FIRST) {
            view.getLinearLoading().setVisibility(View.VISIBLE);
        }
        view.getLinearErrorReload().setVisibility(View.GONE);
        // A new ApiService is built on each load, so ApiClient.resolve reads the host property
        // each time.
        ApiClient.create(ApiClient.BASE_URL).fetchFavorites(ApiClient.params(view.getHostActivity(), "user/favorites"))
                .compose(ApiClient.schedule())
                .filter(response -> view.getRecyclerGoodsList() != null)
                .subscribe(response -> {
                    // The throw sends a non-zero status or null data to the error consumer. For
                    // example, status 1 is logged with its msg and shows the reload view.
                    if (response.getStatus() != 0 || response.getData() == null) {
                        throw new IllegalStateException(response.getMsg());
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    show(response.getData());
                }, throwable -> {
                    LogUtil.error("CollectPresenterImpl-loadData-->" + throwable);
                    // Errors bypass the filter, so the same null check is repeated here.
                    if (view.getRecyclerGoodsList() == null) {
                        return;
                    }
                    view.getLinearLoading().setVisibility(View.GONE);
                    view.getSwipeToLoadLayout().setRefreshing(false);
                    view.getLinearErrorReload().setVisibility(View.VISIBLE);
                });
    }

    private void show(List<CollectGoodsBean> favorites) {
        // A stable split that keeps server order within each group. For example, [A valid, B
        // invalid, C valid] shows as A, C, B.
        List<CollectGoodsBean> sorted = new ArrayList<>();
        List<CollectGoodsBean> invalid = new ArrayList<>();
        for (CollectGoodsBean bean : favorites) {
            (bean.isInvalid() ? invalid : sorted).add(bean);
        }
        sorted.addAll(invalid);
        adapter.setData(sorted);
        // The all number counts every favourite, invalid ones included. The invalid number is the
        // length of the tail.
        view.getTvCollectAllNum().setText(String.valueOf(sorted.size()));
        view.getTvCollectInvalidNum().setText(String.valueOf(invalid.size()));
        view.getCheckboxCollectAll().setChecked(false);
        view.getCheckboxCollectInvalid().setChecked(false);
    }

    /** Deletes the selected goods on the server, then reloads. */
    private void deleteSelected() {
        if (adapter.getSelected().isEmpty()) {
            return;
        }
        // Ids join in pick order, so picking 12 and then 7 sends ids=12,7.
        String ids = TextUtils.join(",", adapter.getSelected());
        ApiClient.create(ApiClient.BASE_URL).deleteFavorites(ApiClient.params(view.getHostActivity(), "user/favorites_delete", "ids", ids))
                .compose(ApiClient.schedule())
                .subscribe(response -> loadData(LOAD_REFRESH), throwable -> view.getLinearErrorReload().setVisibility(View.VISIBLE));
    }
}
