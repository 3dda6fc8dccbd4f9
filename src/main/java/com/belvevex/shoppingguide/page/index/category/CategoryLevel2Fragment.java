/*
 * Shows the children of one first-level category as a three-column grid of icons and names. The
 * category travels as Gson JSON in the arguments, which survive fragment re-creation. It is parsed
 * again on every onCreateView.
 */
package com.belvevex.shoppingguide.page.index.category;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.belvevex.shoppingguide.page.index.category.bean.CategoryLevel1;
import com.belvevex.shoppingguide.page.index.category.bean.CategoryLevel2;
import com.belvevex.shoppingguide.ui.adapter.IconTextAdapter;
import com.belvevex.shoppingguide.util.stat.PageTracker;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 一级分类页：该一级分类下的二级分类（图片与名称），三列
 */
public class CategoryLevel2Fragment extends Fragment {
    private static final String KEY_CATEGORY = "category";
    private static final String KEY_PAGE_NAME = "page_name";

    public static CategoryLevel2Fragment newInstance(CategoryLevel1 category, String pageName) {
        Bundle args = new Bundle();
        // CategoryLevel1 implements neither Serializable nor Parcelable, so it is stored as a JSON
        // string.
        args.putString(KEY_CATEGORY, new Gson().toJson(category));
        args.putString(KEY_PAGE_NAME, pageName);
        CategoryLevel2Fragment fragment = new CategoryLevel2Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        CategoryLevel1 category = new Gson().fromJson(getArguments().getString(KEY_CATEGORY), CategoryLevel1.class);
        // Null children become an empty list, so the grid shows no cells instead of failing.
        List<CategoryLevel2> children = category.getChildren() == null ? new ArrayList<>() : category.getChildren();
        // Each view creation calls the tracker again with the page name and the category id, and
        // blank first arguments.
        PageTracker.trackPageDetail(getContext(), "", "", getArguments().getString(KEY_PAGE_NAME), category.getId());
        GridView grid = new GridView(getContext());
        grid.setNumColumns(3);
        grid.setAdapter(new IconTextAdapter<>(children, CategoryLevel2::getName, CategoryLevel2::getImage));
        return grid;
    }
}
