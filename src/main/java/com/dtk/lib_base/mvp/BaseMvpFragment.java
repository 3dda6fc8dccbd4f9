/*
 * Base fragment whose onCreateView inflates getLayoutId(), binds ButterKnife views, then calls
 * createPresenter() and initView(view) in that order. Bound views are therefore ready inside
 * initView, and onDestroyView releases the bindings.
 */
package com.dtk.lib_base.mvp;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseMvpFragment<P extends BasePresenter> extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        createPresenter();
        initView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    protected abstract int getLayoutId();

    protected abstract P createPresenter();

    protected abstract void initView(View view);
}
