/*
 * Contract for one round's goods list: update the float button position, create the adapter, then
 * load data by type.
 */
package com.belvevex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢场次商品：requestData 的类型 70004 为首次加载，70001 为下拉刷新
 */
public interface IndexDdqListPresenter {
    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70004;

    void setCurrentPosition(int position);

    void initAdapter();

    void requestData(int loadType);
}
