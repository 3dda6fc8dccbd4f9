/*
 * Contract for a home category list presenter; the load-type constants tell loadData which of its
 * three kinds of load to run.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

/**
 * 首页类目页：loadData 的类型 70002 为首次加载，70001 为下拉刷新，70003 为加载下一页
 */
public interface IHomeCategoryPresenter {
    int LOAD_REFRESH = 70001;
    int LOAD_FIRST = 70002;
    int LOAD_MORE = 70003;

    void setCurrentIndex(int index);

    void initList();

    void initListEvents();

    void loadData(int loadType);
}
