/*
 * Supplies ViewPager pages, one CategoryLevel2Fragment per first-level category, which getItem
 * builds anew from the copied list. setData swaps the list. Because getItemPosition returns
 * POSITION_NONE, the pager then drops and rebuilds every page.
 */
package com.belvevex.shoppingguide.page.index.category.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.belvevex.shoppingguide.page.index.category.CategoryLevel2Fragment;
import com.belvevex.shoppingguide.page.index.category.bean.CategoryLevel1;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类对应的页面，每页显示该一级分类下的二级分类
 */
public class CategoryLevel2FgAdapter extends FragmentStatePagerAdapter {
    private final List<CategoryLevel1> list = new ArrayList<>();
    private final String pageName;

    public CategoryLevel2FgAdapter(FragmentManager fm, List<CategoryLevel1> list, ViewPager viewPager, String pageName) {
        super(fm);
        // Copied into its own list, so the caller's changes after construction are not seen.
        this.list.addAll(list);
        this.pageName = pageName;
        // Keeps one page on each side of the current one alive.
        viewPager.setOffscreenPageLimit(1);
    }

    public void setData(List<CategoryLevel1> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return CategoryLevel2Fragment.newInstance(list.get(position), pageName);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
