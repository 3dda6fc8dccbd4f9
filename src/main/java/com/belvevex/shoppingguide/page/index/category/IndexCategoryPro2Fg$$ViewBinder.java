/*
 * Copies six views from the fragment's inflated layout into its fields, and clears them again.
 * bind looks each id up in source and casts the view to the field's type. unbind sets the same six
 * fields back to null.
 */
package com.belvevex.shoppingguide.page.index.category;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

public class IndexCategoryPro2Fg$$ViewBinder<T extends IndexCategoryPro2Fg> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if source has no view with this id. The quoted text only names
        // the field in that error, and castView fails if the view is not of the field's type.
        target.linearSearchKeywordBac = finder.castView(finder.findRequiredView(source, R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'"), R.id.linear_title_search_bac, "field 'linearSearchKeywordBac'");
        target.tvSearch = finder.castView(finder.findRequiredView(source, R.id.tv_search_keyword, "field 'tvSearch'"), R.id.tv_search_keyword, "field 'tvSearch'");
        target.linearCategoryBase = finder.castView(finder.findRequiredView(source, R.id.linear_category_base, "field 'linearCategoryBase'"), R.id.linear_category_base, "field 'linearCategoryBase'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'"), R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'"), R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    @Override
    public void unbind(T target) {
        // ButterKnife.unbind, called from the fragment's onDestroyView, reaches this method. After
        // that, every one of these fields is null until the next bind.
        target.linearSearchKeywordBac = null;
        target.tvSearch = null;
        target.linearCategoryBase = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
