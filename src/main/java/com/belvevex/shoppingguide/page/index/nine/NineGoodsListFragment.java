/*
 * One category page inside the 9.9 pager. It builds a two-column goods grid in code, fetches up to
 * 100 goods for its tag in one request, and shares the parent page's floating counter and
 * back-to-top button. The request starts in onCreateView and is disposed in onDestroyView, so each
 * recreated view fetches again and no result lands on a view that has been dropped.
 */
package com.belvevex.shoppingguide.page.index.nine;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belvevex.shoppingguide.network.ApiClient;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.belvevex.shoppingguide.util.common.LogUtil;
import com.belvevex.shoppingguide.util.recycler.FloatBtnHelper;
import com.belvevex.shoppingguide.util.recycler.SpaceItemDecoration;
import com.dataoke.shoppingguide.app1212772.R;

import io.reactivex.disposables.Disposable;

/**
 * 9.9 分类页：该分类标签的商品，两列
 */
public class NineGoodsListFragment extends Fragment {
    /**
     * The same key the 9.9 nav grid uses for the tag extra when it opens the goods list activity.
     */
    private static final String KEY_TAG = "intent_tag";
    private Disposable request;

    /**
     * The tag travels in the arguments so it comes back when the system recreates the fragment.
     */
    public static NineGoodsListFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString(KEY_TAG, tag);
        NineGoodsListFragment fragment = new NineGoodsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView recycler = new RecyclerView(inflater.getContext());
        recycler.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        recycler.addItemDecoration(new SpaceItemDecoration(inflater.getContext(), SpaceItemDecoration.TYPE_GRID, 0));
        GoodsListAdapter adapter = new GoodsListAdapter();
        recycler.setAdapter(adapter);
        // Because of this cast, the fragment only works inside IndexNineNewFragment, whose float
        // button views and app bar it borrows.
        IndexNineNewFragment nine = (IndexNineNewFragment) getParentFragment();
        View floatBtn = nine.getRelativeFloatBtn();
        // The counter's total follows the adapter's item count, and back-to-top also expands the
        // parent's app bar so the header shows again.
        FloatBtnHelper.bind(recycler, floatBtn, nine.getLinearFloatBtnNum(), floatBtn.findViewById(R.id.tv_float_btn_num_current),
                floatBtn.findViewById(R.id.tv_float_btn_num_total), nine.getLinearFloatBtnToTop(), adapter::getItemCount,
                () -> nine.getAppBarLayout().setExpanded(true, true));
        // There is no paging, only one request for 100 items. A missing data field passes null to
        // the adapter, and errors are only logged, which leaves the grid as it was.
        request = ApiClient.create(ApiClient.BASE_URL)
                .fetchGoodsList(ApiClient.params(getActivity(), "goods/list", "tag", getArguments().getString(KEY_TAG), "page_size", "100"))
                .compose(ApiClient.schedule())
                .subscribe(response -> adapter.setData(response.getData() == null ? null : response.getData().getList()),
                        throwable -> LogUtil.error("NineGoodsListFragment-->" + throwable));
        return recycler;
    }

    @Override
    public void onDestroyView() {
        request.dispose();
        super.onDestroyView();
    }
}
