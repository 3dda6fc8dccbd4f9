/*
 * Empty generic presenter base, typed by its view V; BaseMvpFragment uses it as its bound.
 */
package com.dtk.lib_base.mvp;

public class BasePresenter<V> {
}
