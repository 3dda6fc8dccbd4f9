/*
 * Connects a home fragment to its layout: bind looks up each required view by resource id under
 * the source, casts it to the field's declared type and stores it on the target, and unbind sets
 * the same sixteen fields back to null. The string passed with each lookup names the field, and
 * ButterKnife puts it in the error it raises when a required view is missing or has the wrong
 * type. The ids and field names here must match the @Bind annotations on the fragment.
 */
package com.belvevex.shoppingguide.page.index.home;

import android.view.View;

import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1212772.R;

/**
 * ButterKnife finds this binder by the fragment class name, so the class name is fixed to the
 * target class plus the $$ViewBinder suffix.
 */
public class IndexHomeFragment$$ViewBinder<T extends IndexHomeFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.qj, "field 'linearTitleSearchBac'");
        target.linearTitleSearchBac = finder.castView(view, R.id.qj, "field 'linearTitleSearchBac'");
        view = finder.findRequiredView(source, R.id.a1j, "field 'tvTitleSearchDesc'");
        target.tvTitleSearchDesc = finder.castView(view, R.id.a1j, "field 'tvTitleSearchDesc'");
        view = finder.findRequiredView(source, R.id.qg, "field 'linearTitleFoot'");
        target.linearTitleFoot = finder.castView(view, R.id.qg, "field 'linearTitleFoot'");
        view = finder.findRequiredView(source, R.id.qs, "field 'linearTodayDeploy'");
        target.linearTodayDeploy = finder.castView(view, R.id.qs, "field 'linearTodayDeploy'");

        view = finder.findRequiredView(source, R.id.vf, "field 'tab'");
        target.tab = finder.castView(view, R.id.vf, "field 'tab'");
        view = finder.findRequiredView(source, R.id.qb, "field 'linearTab'");
        target.linearTab = finder.castView(view, R.id.qb, "field 'linearTab'");

        view = finder.findRequiredView(source, R.id.qc, "field 'linear_tab_pick'");
        target.linear_tab_pick = finder.castView(view, R.id.qc, "field 'linear_tab_pick'");
        view = finder.findRequiredView(source, R.id.a24, "field 'tv_tab_pick'");
        target.tv_tab_pick = finder.castView(view, R.id.a24, "field 'tv_tab_pick'");
        view = finder.findRequiredView(source, R.id.eh, "field 'imageErrorReminder'");
        target.imageErrorReminder = finder.castView(view, R.id.eh, "field 'imageErrorReminder'");
        view = finder.findRequiredView(source, R.id.x_, "field 'tvErrorReminder'");
        target.tvErrorReminder = finder.castView(view, R.id.x_, "field 'tvErrorReminder'");
        view = finder.findRequiredView(source, R.id.ah, "field 'btnErrorReload'");
        target.btnErrorReload = finder.castView(view, R.id.ah, "field 'btnErrorReload'");
        view = finder.findRequiredView(source, R.id.ly, "field 'linearErrorReload'");
        target.linearErrorReload = finder.castView(view, R.id.ly, "field 'linearErrorReload'");
        view = finder.findRequiredView(source, R.id.c_, "field 'dragFloatViewBase'");
        target.dragFloatViewBase = finder.castView(view, R.id.c_, "field 'dragFloatViewBase'");
        view = finder.findRequiredView(source, R.id.m4, "field 'linearFloatClose'");
        target.linearFloatClose = finder.castView(view, R.id.m4, "field 'linearFloatClose'");
        view = finder.findRequiredView(source, R.id.ei, "field 'imageFloatContent'");
        target.imageFloatContent = finder.castView(view, R.id.ei, "field 'imageFloatContent'");
        view = finder.findRequiredView(source, R.id.a3e, "field 'viewCutLineIndicator'");
        // This field is declared as a plain View, so the found view is stored without a cast.
        target.viewCutLineIndicator = view;
    }

    @Override
    public void unbind(T target) {
        target.linearTitleSearchBac = null;
        target.tvTitleSearchDesc = null;
        target.linearTitleFoot = null;
        target.linearTodayDeploy = null;
        target.tab = null;

        target.linearTab = null;
        target.linear_tab_pick = null;
        target.tv_tab_pick = null;
        target.imageErrorReminder = null;
        target.tvErrorReminder = null;
        target.btnErrorReload = null;
        target.linearErrorReload = null;
        target.dragFloatViewBase = null;
        target.linearFloatClose = null;
        target.imageFloatContent = null;
        target.viewCutLineIndicator = null;
    }
}
