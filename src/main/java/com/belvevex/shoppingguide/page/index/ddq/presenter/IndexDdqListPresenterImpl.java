package com.belvevex.shoppingguide.page.index.ddq.presenter;

import com.belvevex.shoppingguide.page.index.ddq.IndexDdqListView;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;

public class IndexDdqListPresenterImpl implements IndexDdqListPresenter {
    private final IndexDdqListView view;

    public IndexDdqListPresenterImpl(IndexDdqListView view) {
        this.view = view;
    }

    @Override
    public void setCurrentPosition(int position) {
    }

    @Override
    public void initAdapter() {
        view.getRecyclerGoodsList().setAdapter(new GoodsListAdapter());
    }

    @Override
    public void requestData(int loadType) {
    }
}
