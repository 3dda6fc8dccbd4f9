/*
 * Contract for the personal page presenter: call init once, then refreshData for the user block
 * and refreshExtraData for the tool blocks.
 */
package com.belvevex.shoppingguide.page.index.personal.presenter;

/**
 * 我的页面
 */
public interface PersonalCenterPresenter {
    void init();

    void refreshData();

    void refreshExtraData();
}
