/*
 * Contract for the round pager: one call loads the rounds and builds their pages.
 */
package com.belvevex.shoppingguide.page.index.ddq.presenter;

/**
 * 咚咚抢：场次标签与各场次页面
 */
public interface IndexDdqPresenter {
    void initViewPager();
}
