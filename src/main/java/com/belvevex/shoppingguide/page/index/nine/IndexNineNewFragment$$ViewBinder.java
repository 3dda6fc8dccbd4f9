/*
 * Looks up each annotated view of an IndexNineNewFragment by its layout id in the given source,
 * converts it to the field's type and assigns it in bind. The unbind method sets the same seven
 * fields back to null. The fragment calls ButterKnife.unbind from onDestroyView, which leads to
 * unbind here. The view fields can therefore be used only between a bind call and the destruction
 * of the view.
 */
package com.belvevex.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * ButterKnife 在编译时生成的视图绑定类
 */
public class IndexNineNewFragment$$ViewBinder<T extends IndexNineNewFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails with an error naming the field (the quoted description) when the
        // id is absent from source, so every id used here must exist in the inflated layout.
        // castView then converts the found View to the field's declared type.
        target.recyclerNineNewNavigation = finder.castView(finder.findRequiredView(source,
                R.id.recycler_nine_new_top_navigation, "field 'recyclerNineNewNavigation'"), R.id.recycler_nine_new_top_navigation,
                "field 'recyclerNineNewNavigation'");
        target.indicatorBase = finder.castView(finder.findRequiredView(source, R.id.tab, "field 'indicatorBase'"),
                R.id.tab, "field 'indicatorBase'");
        target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager,
                "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading,
                "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload,
                "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload,
                "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
    }

    /**
     * Clears every reference that bind set, so the fragment keeps no views from a destroyed
     * hierarchy. The fields read null until bind runs again.
     */
    @Override
    public void unbind(T target) {

        target.recyclerNineNewNavigation = null;
        target.indicatorBase = null;
        target.viewpager = null;
        target.linearLoading = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
