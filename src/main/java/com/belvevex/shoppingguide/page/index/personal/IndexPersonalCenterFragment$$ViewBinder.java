/*
 * Connects every view field of the personal center fragment to the view with the matching resource
 * ID inside a given source, and later clears those fields again. bind runs once after the layout
 * exists and looks up each ID through the Butter Knife finder, casting the result to the field's
 * declared widget type. unbind undoes this field by field, so the fragment holds no references to
 * views that belong to a destroyed layout. The fragment drives the order itself, calling
 * ButterKnife.bind from onCreateView and ButterKnife.unbind from onDestroyView, and everything it
 * hands to its presenter comes from the fields filled here.
 */
package com.belvevex.shoppingguide.page.index.personal;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * Butter Knife View绑定
 */
public class IndexPersonalCenterFragment$$ViewBinder<T extends IndexPersonalCenterFragment> implements
        ButterKnife.ViewBinder<T> {
    /**
     * Fills all 30 fields in one pass and in declaration order, with nothing conditional between
     * them, so each one is either set to a view or the call fails at the first missing ID. The
     * source is whatever root object the finder knows how to search; in this program it is the
     * view returned by the fragment's onCreateView.
     */
    @Override
    public void bind(ButterKnife.Finder finder, T t, Object source) {
        // Each line follows the same pattern: findRequiredView fails instead of returning null
        // when the ID is absent from the inflated layout, and castView then checks that the view
        // found really has the widget type the field expects. The quoted text names the field, so
        // a failure message points straight at the field that could not be bound.
        t.linear_personal_title_base = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_title_base, "field 'linear_personal_title_base'"), R.id.linear_personal_title_base, "field 'linear_personal_title_base'");
        t.linear_personal_to_setting = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'"), R.id.linear_personal_to_setting, "field 'linear_personal_to_setting'");
        // The scroll view is bound as the project's own NotifyingScrollView subclass, so the
        // layout must declare that class for this ID; a plain ScrollView there would fail the cast
        // check.
        t.scrollPersonal = finder.castView((com.belvevex.shoppingguide.ui.widget.NotifyingScrollView)finder.findRequiredView(source, R.id.scroll_personal, "field 'scrollPersonal'"), R.id.scroll_personal, "field 'scrollPersonal'");
        t.img_personal_user_logo = finder.castView((android.widget.ImageView)finder.findRequiredView(source, R.id.img_personal_user_logo, "field 'img_personal_user_logo'"), R.id.img_personal_user_logo, "field 'img_personal_user_logo'");
        t.tv_personal_login_register = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_personal_login_register, "field 'tv_personal_login_register'"), R.id.tv_personal_login_register, "field 'tv_personal_login_register'");
        // The sign-in block is split across a container, an action layout and two reminder texts,
        // and all of them are required, so the layout must keep every one of these IDs even when
        // some parts are hidden at run time.
        t.relative_sign_base = finder.castView((android.widget.RelativeLayout)finder.findRequiredView(source, R.id.relative_sign_base, "field 'relative_sign_base'"), R.id.relative_sign_base, "field 'relative_sign_base'");
        t.linear_personal_sign_in = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'"), R.id.linear_personal_sign_in, "field 'linear_personal_sign_in'");
        t.tv_sign_remind = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_sign_remind, "field 'tv_sign_remind'"), R.id.tv_sign_remind, "field 'tv_sign_remind'");
        t.linear_not_sign_remind = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'"), R.id.linear_not_sign_remind, "field 'linear_not_sign_remind'");
        t.tv_not_sign_remind = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'"), R.id.tv_not_sign_remind, "field 'tv_not_sign_remind'");
        t.linear_personal_point_info = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_point_info, "field 'linear_personal_point_info'"), R.id.linear_personal_point_info, "field 'linear_personal_point_info'");
        t.linear_personal_module_point_info_rules = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'"), R.id.linear_personal_module_point_info_rules, "field 'linear_personal_module_point_info_rules'");
        t.tv_personal_module_point_info_num = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'"), R.id.tv_personal_module_point_info_num, "field 'tv_personal_module_point_info_num'");
        t.linear_personal_module_point_info_withdraw = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'"), R.id.linear_personal_module_point_info_withdraw, "field 'linear_personal_module_point_info_withdraw'");
        t.linear_personal_module_point_info_store = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'"), R.id.linear_personal_module_point_info_store, "field 'linear_personal_module_point_info_store'");
        t.tv_personal_module_point_info_estimate_this_month = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'"), R.id.tv_personal_module_point_info_estimate_this_month, "field 'tv_personal_module_point_info_estimate_this_month'");
        t.tv_personal_module_point_info_estimate_last_month = finder.castView((android.widget.TextView)finder.findRequiredView(source, R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'"), R.id.tv_personal_module_point_info_estimate_last_month, "field 'tv_personal_module_point_info_estimate_last_month'");
        t.linear_personal_goods_status = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'"), R.id.linear_personal_goods_status, "field 'linear_personal_goods_status'");
        t.linear_to_my_order = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_to_my_order, "field 'linear_to_my_order'"), R.id.linear_to_my_order, "field 'linear_to_my_order'");
        t.linear_to_collect = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_to_collect, "field 'linear_to_collect'"), R.id.linear_to_collect, "field 'linear_to_collect'");
        t.linear_to_footprint = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_to_footprint, "field 'linear_to_footprint'"), R.id.linear_to_footprint, "field 'linear_to_footprint'");
        t.linear_personal_center_config_act_base = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'"), R.id.linear_personal_center_config_act_base, "field 'linear_personal_center_config_act_base'");
        // This field is typed as the library's SuperDraweeView, so the layout has to declare that
        // exact class, or a subclass of it, for this ID.
        t.img_personal_center_config_act = finder.castView((com.dtk.lib_view.imageview.SuperDraweeView)finder.findRequiredView(source, R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'"), R.id.img_personal_center_config_act, "field 'img_personal_center_config_act'");
        // The skeleton root is bound like any other view, so the layout must contain it even if it
        // is only shown while content loads.
        t.skeleton_root = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.skeleton_root, "field 'skeleton_root'"), R.id.skeleton_root, "field 'skeleton_root'");
        t.linear_personal_center_tk_tools_base = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'"), R.id.linear_personal_center_tk_tools_base, "field 'linear_personal_center_tk_tools_base'");
        // The three grids here and below use the project's MyGridView type. Each grid is bound
        // together with its enclosing base layout, which lets the presenter hide a whole section
        // through the base layout and fill the grid itself.
        t.grid_personal_center_tk_tools = finder.castView((com.belvevex.shoppingguide.ui.widget.MyGridView)finder.findRequiredView(source, R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'"), R.id.grid_personal_center_tk_tools, "field 'grid_personal_center_tk_tools'");
        t.linear_personal_center_activity_base = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'"), R.id.linear_personal_center_activity_base, "field 'linear_personal_center_activity_base'");
        t.grid_personal_center_activity = finder.castView((com.belvevex.shoppingguide.ui.widget.MyGridView)finder.findRequiredView(source, R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'"), R.id.grid_personal_center_activity, "field 'grid_personal_center_activity'");
        t.linear_personal_center_tools_base = finder.castView((android.widget.LinearLayout)finder.findRequiredView(source, R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'"), R.id.linear_personal_center_tools_base, "field 'linear_personal_center_tools_base'");
        t.grid_personal_center_tools = finder.castView((com.belvevex.shoppingguide.ui.widget.MyGridView)finder.findRequiredView(source, R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'"), R.id.grid_personal_center_tools, "field 'grid_personal_center_tools'");
    }

    /**
     * Clears each field set in bind, matching it one for one, so that after the fragment's view is
     * destroyed the fragment keeps no references to the old view tree. Any code that reads these
     * fields after this point sees null.
     */
    @Override
    public void unbind(T t) {
        // The fields are cleared in the same order bind fills them. A field added to bind must
        // also be added here, or the fragment would keep holding that view after its layout is
        // gone.
        t.linear_personal_title_base = null;
        t.linear_personal_to_setting = null;
        t.scrollPersonal = null;
        t.img_personal_user_logo = null;
        t.tv_personal_login_register = null;
        t.relative_sign_base = null;
        t.linear_personal_sign_in = null;
        t.tv_sign_remind = null;
        t.linear_not_sign_remind = null;
        t.tv_not_sign_remind = null;
        t.linear_personal_point_info = null;
        t.linear_personal_module_point_info_rules = null;
        t.tv_personal_module_point_info_num = null;
        t.linear_personal_module_point_info_withdraw = null;
        t.linear_personal_module_point_info_store = null;
        t.tv_personal_module_point_info_estimate_this_month = null;
        t.tv_personal_module_point_info_estimate_last_month = null;
        t.linear_personal_goods_status = null;
        t.linear_to_my_order = null;
        t.linear_to_collect = null;
        t.linear_to_footprint = null;
        t.linear_personal_center_config_act_base = null;
        t.img_personal_center_config_act = null;
        t.skeleton_root = null;
        t.linear_personal_center_tk_tools_base = null;
        t.grid_personal_center_tk_tools = null;
        t.linear_personal_center_activity_base = null;
        t.grid_personal_center_activity = null;
        t.linear_personal_center_tools_base = null;
        t.grid_personal_center_tools = null;
    }
}
