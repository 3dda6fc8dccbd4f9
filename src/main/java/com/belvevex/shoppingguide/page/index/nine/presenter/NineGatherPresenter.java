package com.belvevex.shoppingguide.page.index.nine.presenter;

import com.belvevex.shoppingguide.page.index.nine.NineGatherView;

public class NineGatherPresenter implements NineGatherPresenterContract {
    private final NineGatherView view;

    public NineGatherPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void prepare() {
    }

    @Override
    public void loadGoodsList(int loadType) {
    }
}
