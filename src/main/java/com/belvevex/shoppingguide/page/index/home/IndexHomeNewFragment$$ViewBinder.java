/*
 * Connects IndexHomeNewFragment's view fields to the views of its inflated layout through
 * ButterKnife's ViewBinder contract. bind looks up each view by its resource id, casts it to the
 * field's declared type and assigns it on the target. unbind later clears the same fields. bind
 * must run after the layout exists, and unbind must run once the view is torn down, so the
 * fragment holds no stale views.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_view.imageview.SuperDraweeView;

/**
 * @desc: butterknife view binder
 */
public class IndexHomeNewFragment$$ViewBinder<T extends IndexHomeNewFragment> implements ButterKnife.ViewBinder<T> {

    /**
     * Every lookup uses findRequiredView, so each of these ids must exist in the layout passed as
     * source. The quoted string names the target field so a failed lookup or cast can report which
     * field it was.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup because each view is only needed long enough to
        // cast it and store it on the target.
        View view;
        // The search bar container; the fragment later registers itself as its click listener.
        view = finder.findRequiredView(source, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");
        target.linear_index_home_search_base = finder.castView(view, R.id.linear_index_home_search_base, "field 'linear_index_home_search_base'");

        // These fields cover the top bar's sign-in area: the outer base, the not-signed-in and
        // signed-in sub-layouts, and their picture and text.
        view = finder.findRequiredView(source, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        target.tv_index_home_search_recommend = finder.castView(view, R.id.tv_index_home_search_recommend, "field 'tv_index_home_search_recommend'");
        view = finder.findRequiredView(source, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        target.relative_index_home_sign_base = finder.castView(view, R.id.relative_index_home_sign_base, "field 'relative_index_home_sign_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        target.linear_index_home_not_sign_base = finder.castView(view, R.id.linear_index_home_not_sign_base, "field 'linear_index_home_not_sign_base'");
        view = finder.findRequiredView(source, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        target.img_index_home_not_sign_pic = finder.castView(view, R.id.img_index_home_not_sign_pic, "field 'img_index_home_not_sign_pic'");
        view = finder.findRequiredView(source, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        target.tv_index_home_not_sign_remind = finder.castView(view, R.id.tv_index_home_not_sign_remind, "field 'tv_index_home_not_sign_remind'");
        view = finder.findRequiredView(source, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");
        target.linear_index_home_sign_base = finder.castView(view, R.id.linear_index_home_sign_base, "field 'linear_index_home_sign_base'");

        // The sign picture is cast to the GifView library type; the fragment later gives it a GIF
        // resource.
        view = finder.findRequiredView(source, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        target.gf_index_home_sign_pic = finder.castView(view, R.id.gf_index_home_sign_pic, "field 'gf_index_home_sign_pic'");
        // This field is declared as plain View, so the found view is stored directly and castView
        // is skipped; no cast could fail here.
        view = finder.findRequiredView(source, R.id.v_p_holder, "field 'v_p_holder'");
        target.v_p_holder = view;
        view = finder.findRequiredView(source, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        target.linear_index_home_msg_base = finder.castView(view, R.id.linear_index_home_msg_base, "field 'linear_index_home_msg_base'");
        // Also stored without a cast, because the message dot field is typed View.
        view = finder.findRequiredView(source, R.id.v_index_home_msg_point, "field 'v_index_home_msg_point'");
        target.v_index_home_msg_point = view;
        view = finder.findRequiredView(source, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        target.index_home_strategy_base = finder.castView(view, R.id.index_home_strategy_base, "field 'index_home_strategy_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");
        target.linear_index_home_strategy_btn = finder.castView(view, R.id.linear_index_home_strategy_btn, "field 'linear_index_home_strategy_btn'");

        // The tab container must be bound before the fragment's initView() runs, because that
        // method inflates the tab indicator into it.
        view = finder.findRequiredView(source, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        target.frame_index_home_tab_base = finder.castView(view, R.id.frame_index_home_tab_base, "field 'frame_index_home_tab_base'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
        target.tv_index_home_pick_fixation1 = finder.castView(view, R.id.tv_index_home_pick_fixation1, "field 'tv_index_home_pick_fixation1'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
        target.tv_index_home_pick_fixation2 = finder.castView(view, R.id.tv_index_home_pick_fixation2, "field 'tv_index_home_pick_fixation2'");
        view = finder.findRequiredView(source, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
        target.tv_index_home_pick_fixation = finder.castView(view, R.id.tv_index_home_pick_fixation, "field 'tv_index_home_pick_fixation'");
        view = finder.findRequiredView(source, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
        target.linear_index_home_pick_fixation_base = finder.castView(view, R.id.linear_index_home_pick_fixation_base, "field 'linear_index_home_pick_fixation_base'");
        view = finder.findRequiredView(source, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
        target.linear_index_home_category_pick_open = finder.castView(view, R.id.linear_index_home_category_pick_open, "field 'linear_index_home_category_pick_open'");
        // The last five bindings give the fragment the float ad's close button and image, and the
        // network-error panel's reload base, settings link and reload button. Their field names
        // differ from their ids, so the quoted names follow the fields.
        view = finder.findRequiredView(source, R.id.linear_float_close, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.linear_float_close, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, R.id.image_float_index_ad, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.image_float_index_ad, "field 'imageFloatContent'");
        view = finder.findRequiredView(source, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.linear_net_error_reload, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        target.tvNetErrorGoNetSetting = finder.castView(view, R.id.tv_net_error_go_net_setting, "field 'tvNetErrorGoNetSetting'");
        view = finder.findRequiredView(source, R.id.btn_net_error_reload, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.btn_net_error_reload, "field 'btnErrorReload'");
    }

    /**
     * Unbinding nulls every field that bind assigned, so the target keeps no reference to views of
     * a destroyed layout. The fragment calls this from onDestroyView through ButterKnife.unbind.
     */
    @Override
    public void unbind(T target) {
        // Fields are cleared in the same order they were bound. A field added to bind needs a
        // matching line here, or its view outlives the layout.
        target.linear_index_home_search_base = null;
        target.tv_index_home_search_recommend = null;
        target.relative_index_home_sign_base = null;
        target.linear_index_home_not_sign_base = null;
        target.img_index_home_not_sign_pic = null;
        target.tv_index_home_not_sign_remind = null;
        target.linear_index_home_sign_base = null;
        target.gf_index_home_sign_pic = null;

        target.v_p_holder = null;
        target.linear_index_home_msg_base = null;
        target.v_index_home_msg_point = null;

        target.index_home_strategy_base = null;
        target.linear_index_home_strategy_btn = null;
        target.frame_index_home_tab_base = null;

        target.tv_index_home_pick_fixation1 = null;
        target.tv_index_home_pick_fixation2 = null;
        target.tv_index_home_pick_fixation = null;
        target.linear_index_home_pick_fixation_base = null;
        target.linear_index_home_category_pick_open = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.linearErrorReload = null;
        target.tvNetErrorGoNetSetting = null;
        target.btnErrorReload = null;
    }
}
