/*
 * Base for screens with a layout resource and ButterKnife-bound views: subclasses supply the
 * layout id and the init hooks, and each subclass is also the click listener its views can share.
 */
package com.belvevex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * Activity 基类：setContentView(getLayoutId())、ButterKnife 绑定，然后依次 initExtras、
 * initPresenter、initView、loadData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    protected Intent intent;
    protected String tag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks the views up in it.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        // Kept in a field before initExtras runs, so extras can be read from it there.
        intent = getIntent();
        initExtras();
        initPresenter();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the bound views when the activity is destroyed.
        ButterKnife.unbind(this);
    }

    public abstract int getLayoutId();

    protected void initExtras() {
    }

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void loadData();
}
