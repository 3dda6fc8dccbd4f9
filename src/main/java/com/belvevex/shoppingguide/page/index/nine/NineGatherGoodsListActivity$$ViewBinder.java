/*
 * Binds the fifteen views of NineGatherGoodsListActivity. bind looks each one up by layout id in
 * source, casts it to the field's type and assigns it, and unbind sets the same fields back to
 * null. Every lookup is required, so the activity's layout must contain all fifteen ids, or bind
 * fails at the first missing one and names its field in the error.
 */
package com.belvevex.shoppingguide.page.index.nine;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * ButterKnife 在编译时生成的视图绑定类
 */
public class NineGatherGoodsListActivity$$ViewBinder<T extends NineGatherGoodsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each assignment takes the same two steps: findRequiredView resolves the id against
        // source, and castView converts the result to the field's type. A layout view of the wrong
        // class therefore fails here rather than at first use.
        target.tvGoodsListTitle = finder.castView(finder.findRequiredView(source, R.id.tv_goods_list_title,
                "field 'tvGoodsListTitle'"),
                R.id.tv_goods_list_title, "field 'tvGoodsListTitle'");
        target.linearLeftBack = finder.castView(finder.findRequiredView(source, R.id.linear_left_back,
                "field 'linearLeftBack'"),
                R.id.linear_left_back, "field 'linearLeftBack'");
        // The list is bound from swipe_target, the id SwipeToLoadLayout looks up for its scrolling
        // child, so the RecyclerView must keep that id in the layout.
        target.recyclerGoodsList = finder.castView(finder.findRequiredView(source, R.id.swipe_target,
                "field 'recyclerGoodsList'"),
                R.id.swipe_target, "field 'recyclerGoodsList'");
        target.mSwipeToLoadLayout = finder.castView(finder.findRequiredView(source, R.id.swipeToLoadLayout,
                "field 'mSwipeToLoadLayout'"),
                R.id.swipeToLoadLayout, "field 'mSwipeToLoadLayout'");
        target.relativeFloatBtn = finder.castView(finder.findRequiredView(source, R.id.relative_float_btn,
                "field 'relativeFloatBtn'"),
                R.id.relative_float_btn, "field 'relativeFloatBtn'");
        target.linearFloatBtnNum = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_num,
                "field 'linearFloatBtnNum'"),
                R.id.linear_float_btn_num, "field 'linearFloatBtnNum'");
        target.tvFloatBtnNumCurrent = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_current,
                "field 'tvFloatBtnNumCurrent'"),
                R.id.tv_float_btn_num_current, "field 'tvFloatBtnNumCurrent'");
        target.tvFloatBtnNumTotal = finder.castView(finder.findRequiredView(source, R.id.tv_float_btn_num_total,
                "field 'tvFloatBtnNumTotal'"),
                R.id.tv_float_btn_num_total, "field 'tvFloatBtnNumTotal'");
        target.linearFloatBtnToTop = finder.castView(finder.findRequiredView(source, R.id.linear_float_btn_to_top,
                "field 'linearFloatBtnToTop'"),
                R.id.linear_float_btn_to_top, "field 'linearFloatBtnToTop'");
        target.linearErrorReload = finder.castView(finder.findRequiredView(source, R.id.linear_net_error_reload,
                "field 'linearErrorReload'"), R.id.linear_net_error_reload,
                "field 'linearErrorReload'");
        target.tvNetErrorGoNetSetting = finder.castView(finder.findRequiredView(source, R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'"), R.id.tv_net_error_go_net_setting,
                "field 'tvNetErrorGoNetSetting'");
        target.btnErrorReload = finder.castView(finder.findRequiredView(source, R.id.btn_net_error_reload,
                "field 'btnErrorReload'"), R.id.btn_net_error_reload,
                "field 'btnErrorReload'");
        target.linearLoading = finder.castView(finder.findRequiredView(source, R.id.linear_loading,
                "field 'linearLoading'"), R.id.linear_loading,
                "field 'linearLoading'");
        // The loading message is bound from custom_dialog_progress_message, so the loading panel
        // in this layout must include a TextView with that id.
        target.tvLoadingMessage = finder.castView(finder.findRequiredView(source, R.id.custom_dialog_progress_message,
                "field 'tvLoadingMessage'"), R.id.custom_dialog_progress_message,
                "field 'tvLoadingMessage'");
        target.ll_title_bar = finder.castView(finder.findRequiredView(source, R.id.ll_title_bar,
                "field 'll_title_bar'"), R.id.ll_title_bar,
                "field 'll_title_bar'");
    }

    /**
     * Nulls every field that bind assigned, ll_title_bar included, so the activity holds no view
     * references once unbound. This list must be kept in step with bind whenever a field is added.
     */
    @Override
    public void unbind(T target) {
        target.tvGoodsListTitle = null;
        target.linearLeftBack = null;
        target.recyclerGoodsList = null;
        target.mSwipeToLoadLayout = null;
        target.relativeFloatBtn = null;
        target.linearFloatBtnNum = null;
        target.tvFloatBtnNumCurrent = null;
        target.tvFloatBtnNumTotal = null;
        target.linearFloatBtnToTop = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
        target.linearLoading = null;
        target.tvLoadingMessage = null;

        target.ll_title_bar=null;
    }
}
