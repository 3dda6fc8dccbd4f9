/*
 * Builds the rows of a VerticalTabLayout from first-level categories, with a fresh TabView made on
 * every getTabView call. Each row centres an optional 20dp round image and the name, with a 3dp
 * theme-coloured bar over its left edge. TabView keeps its own checked flag and repaints the
 * background, text colour and bar on every setChecked, so the layout's selection drives the look.
 */
package com.belvevex.shoppingguide.page.index.category.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belvevex.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout.CheckableFrameLayout;
import com.belvevex.shoppingguide.page.index.category.widget.verticaltablayout.VerticalTabLayout;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.display.DensityUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;

/**
 * 一级分类标签：名称（有图时在名称前显示图片），选中时白底红字、左侧红条
 */
public class CategoryLevel1TabAdapter implements VerticalTabLayout.TabAdapter {
    private final List<CategoryLevel1> list;

    public CategoryLevel1TabAdapter(Activity activity, List<CategoryLevel1> list) {
        // The list is kept by reference, so later changes to it change getCount and the rows built
        // afterwards.
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CheckableFrameLayout getTabView(Context context, int position) {
        CategoryLevel1 category = list.get(position);
        TabView tab = new TabView(context);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        // A null or empty image skips the icon, leaving only the centred name.
        if (!TextUtils.isEmpty(category.getImage())) {
            SuperDraweeView image = new SuperDraweeView(context);
            int size = DensityUtil.dp2px(context, 20);
            content.addView(image, new LinearLayout.LayoutParams(size, size));
            ImageLoader.loadRoundImage(category.getImage(), image, 0);
        }
        // The TextView belongs to the TabView, so setChecked can recolour it later.
        content.addView(tab.name);
        tab.name.setText(category.getName());
        // Content is added first and the bar second, so the FrameLayout draws the bar on top of
        // the content.
        tab.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tab.addView(tab.indicator, new FrameLayout.LayoutParams(DensityUtil.dp2px(context, 3), FrameLayout.LayoutParams.MATCH_PARENT));
        // Called after the children are added, so the row starts in the unchecked colours with the
        // bar hidden.
        tab.setChecked(false);
        return tab;
    }

    /** A tab that really checks: checked shows white with red text and the left bar. */
    static class TabView extends CheckableFrameLayout {
        final TextView name;
        final View indicator;
        /**
         * The look depends only on the value setChecked last received, which this field records.
         */
        private boolean checked;

        TabView(Context context) {
            super(context);
            name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            indicator = new View(context);
            indicator.setBackgroundColor(getResources().getColor(R.color.color_theme));
        }

        @Override
        public void setChecked(boolean checked) {
            this.checked = checked;
            setBackgroundColor(checked ? Color.WHITE : getResources().getColor(R.color.color_bac));
            name.setTextColor(getResources().getColor(checked ? R.color.color_theme : R.color.color_text));
            indicator.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        }

        @Override
        public boolean isChecked() {
            return checked;
        }

        @Override
        public void toggle() {
            // Flips through setChecked so that the colours follow as well.
            setChecked(!checked);
        }
    }
}
