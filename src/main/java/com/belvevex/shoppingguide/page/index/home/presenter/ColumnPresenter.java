/*
 * Two calls, init and load, for a home web column page.
 */
package com.belvevex.shoppingguide.page.index.home.presenter;

/**
 * 首页 H5 栏目
 */
public interface ColumnPresenter {
    void init();

    void load();
}
