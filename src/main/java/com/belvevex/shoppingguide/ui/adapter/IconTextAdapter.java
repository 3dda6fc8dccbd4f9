/*
 * Grid adapter for any item type: two caller-supplied functions pull each item's name and image
 * URL, and each cell shows that name and, when a URL exists, a rounded icon.
 */
package com.belvevex.shoppingguide.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.List;
import java.util.function.Function;

/**
 * 图标加名称的网格项（item_grid_text）；没有图片的项只显示名称
 */
public class IconTextAdapter<T> extends BaseAdapter {
    /**
     * Kept by reference, not copied; changes to it show once notifyDataSetChanged is called.
     */
    private final List<T> items;
    private final Function<T, String> name;
    private final Function<T, String> image;

    public IconTextAdapter(List<T> items, Function<T, String> name, Function<T, String> image) {
        this.items = items;
        this.name = name;
        this.image = image;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused; every field is rewritten below, so nothing of the previous
        // item stays.
        View item = convertView != null ? convertView : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_grid_text, parent, false);
        ((TextView) item.findViewById(R.id.tv_item_name)).setText(name.apply(items.get(position)));
        SuperDraweeView icon = item.findViewById(R.id.img_item_icon);
        String url = image.apply(items.get(position));
        // Set on every bind, since a recycled cell may have been hidden for an earlier item
        // without a URL.
        icon.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        // The icon is rounded by an 8.0F radius, twice the one the goods rows use.
        ImageLoader.loadRoundImage(url, icon, 8.0F);
        return item;
    }
}
