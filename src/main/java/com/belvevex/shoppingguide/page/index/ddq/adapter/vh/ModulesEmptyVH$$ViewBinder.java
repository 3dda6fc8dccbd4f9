/*
 * Finds the frame_empty_base view in a ModulesEmptyVH item view and stores it on the holder;
 * unbind clears that field.
 */
package com.belvevex.shoppingguide.page.index.ddq.adapter.vh;

import com.dataoke.shoppingguide.app1212772.R;

public class ModulesEmptyVH$$ViewBinder<T extends ModulesEmptyVH> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(butterknife.ButterKnife.Finder finder, final T target, Object source) {
        // Throws if the item lacks frame_empty_base or it is not a FrameLayout, naming the quoted
        // field in the error.
        target.frame_empty_base = finder.castView(finder.findRequiredView(source, R.id.frame_empty_base, "field 'frame_empty_base'"), R.id.frame_empty_base, "field 'frame_empty_base'");
    }

    @Override
    public void unbind(T target) {
        target.frame_empty_base = null;
    }
}
