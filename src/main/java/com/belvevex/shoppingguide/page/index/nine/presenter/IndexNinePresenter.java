package com.belvevex.shoppingguide.page.index.nine.presenter;

import android.view.View;

import com.belvevex.shoppingguide.page.index.nine.NineFragmentView;

public class IndexNinePresenter {
    private final NineFragmentView view;

    public IndexNinePresenter(NineFragmentView view) {
        this.view = view;
    }

    public void loadData(int loadType) {
        view.getLinearLoading().setVisibility(View.VISIBLE);
    }

    public void refreshData() {
        loadData(70001);
    }

    public void jumpPage(String url) {
    }
}
