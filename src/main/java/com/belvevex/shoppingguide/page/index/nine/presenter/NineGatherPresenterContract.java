/*
 * Contract for the 9.9 goods list presenter; call prepare before loadGoodsList.
 */
package com.belvevex.shoppingguide.page.index.nine.presenter;

/**
 * 9.9 商品列表页：loadGoodsList 的类型 70002 为首次加载，70001 为下拉刷新
 */
public interface NineGatherPresenterContract {
    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;

    void prepare();

    void loadGoodsList(int loadType);
}
