/*
 * init wires the views and the adapter, so it should run before loadData.
 */
package com.belvevex.shoppingguide.page.favorite.presenter;

/**
 * 收藏：loadData 的类型 70002 为首次加载，70001 为刷新
 */
public interface CollectPresenter {
    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;

    void init();

    void loadData(int loadType);
}
