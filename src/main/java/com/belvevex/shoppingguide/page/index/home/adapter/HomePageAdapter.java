/*
 * Turns the loaded home tabs into pager pages, choosing the fragment kind from each tab's type and
 * titling each page with the tab's name. setTabs replaces the list and notifies the pager.
 * getItemId keys each page by type and id, and FragmentPagerAdapter builds the fragment tags that
 * HomeSearchData looks up from that key.
 */
package com.belvevex.shoppingguide.page.index.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.belvevex.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.belvevex.shoppingguide.page.index.home.HomePickNewFragment;
import com.belvevex.shoppingguide.page.index.home.HomeWebColumnFragment;
import com.belvevex.shoppingguide.page.index.home.bean.HomeTabBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页栏目页：精选 → HomePickNewFragment，类目 → HomeCategoryNewFragment，H5 → HomeWebColumnFragment
 */
public class HomePageAdapter extends FragmentPagerAdapter {
    private static final String FROM_STAT = "首页";
    private final List<HomeTabBean> tabs = new ArrayList<>();

    public HomePageAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setTabs(List<HomeTabBean> list) {
        tabs.clear();
        tabs.addAll(list);
        notifyDataSetChanged();
    }

    public List<HomeTabBean> getTabs() {
        return tabs;
    }

    @Override
    public Fragment getItem(int position) {
        HomeTabBean tab = tabs.get(position);
        switch (tab.getType()) {
            case HomeTabBean.TYPE_CATEGORY:
                // page_id must be a decimal integer string here; otherwise parseInt throws
                // NumberFormatException.
                return HomeCategoryNewFragment.newInstance(tab.getName(), Integer.parseInt(tab.getPage_id()), position, FROM_STAT);
            case HomeTabBean.TYPE_WEB:
                return HomeWebColumnFragment.newInstance(tab.getName(), tab.getUrl(), position);
            // Pick tabs and any unknown type both fall through to the pick page.
            default:
                return HomePickNewFragment.newInstance(tab.getName(), tab.getId(), position, FROM_STAT);
        }
    }

    @Override
    public long getItemId(int position) {
        // Example: type 2 with id 15 gives the hash of the string 2:15, so a tab keeps its
        // fragment key even when its position changes.
        return (tabs.get(position).getType() + ":" + tabs.get(position).getId()).hashCode();
    }

    @Override
    public int getCount() {
        return tabs.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabs.get(position).getName();
    }
}
