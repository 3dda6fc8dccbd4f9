/*
 * Stores the attaching activity in a static field shared by every instance, so the latest attach
 * wins; it hides BaseFragment's instance field of the same name.
 */
package com.belvevex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;

/**
 * 首页底部标签的 Fragment：activity 为静态字段，供子类的静态方法使用
 */
public abstract class BaseChildFragment extends BaseFragment {
    protected static Activity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
    }
}
