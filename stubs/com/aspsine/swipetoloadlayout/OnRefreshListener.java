/*
 * Stand-in for the SwipeToLoadLayout library (not served by any registry here), written from
 * this project's callers only.
 */
package com.aspsine.swipetoloadlayout;

public interface OnRefreshListener {
    void onRefresh();
}
