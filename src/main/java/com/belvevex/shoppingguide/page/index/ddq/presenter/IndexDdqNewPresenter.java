package com.belvevex.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.belvevex.shoppingguide.page.index.ddq.IndexDdqView;

public class IndexDdqNewPresenter implements IndexDdqPresenter {
    private final IndexDdqView view;

    public IndexDdqNewPresenter(IndexDdqView view) {
        this.view = view;
    }

    @Override
    public void initViewPager() {
        view.getLinearLoading().setVisibility(View.VISIBLE);
    }
}
