package com.belvevex.shoppingguide.page.favorite.presenter;

/**
 * 收藏：loadData 的类型 70002 为首次加载，70001 为刷新
 */
public interface CollectPresenter {
    void init();

    void loadData(int loadType);
}
