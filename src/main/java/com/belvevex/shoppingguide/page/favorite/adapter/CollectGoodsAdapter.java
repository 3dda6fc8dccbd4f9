/*
 * Shows favourite goods in rows that reuse GoodsListAdapter.GoodsVH and keeps a set of selected
 * goods ids for deletion. The presenter feeds rows with setData, toggles the check boxes with
 * setManage and bulk-selects with select. Each row's check box toggles only its own id. Both
 * setData and setManage empty the selection, so ids never outlive the list or mode they were
 * picked in.
 */
package com.belvevex.shoppingguide.page.favorite.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.belvevex.shoppingguide.page.favorite.bean.CollectGoodsBean;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app1212772.R;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 收藏商品：失效商品变淡并标“已失效”；管理模式下每行有选择框
 */
public class CollectGoodsAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {
    private final List<CollectGoodsBean> goods = new ArrayList<>();
    /**
     * Holds ids, not positions, in pick order with no duplicates. That order becomes the order of
     * the joined delete list.
     */
    private final Set<String> selected = new LinkedHashSet<>();
    private boolean manage;

    public void setData(List<CollectGoodsBean> list) {
        goods.clear();
        goods.addAll(list);
        selected.clear();
        notifyDataSetChanged();
    }

    public void setManage(boolean manage) {
        this.manage = manage;
        selected.clear();
        notifyDataSetChanged();
    }

    /** Selects (or unselects) every goods, or only the invalid ones. */
    public void select(boolean invalidOnly, boolean select) {
        for (CollectGoodsBean bean : goods) {
            // With invalidOnly set, valid goods are skipped, so unticking the invalid box keeps
            // any valid picks.
            if (!invalidOnly || bean.isInvalid()) {
                if (select) {
                    selected.add(bean.getId());
                } else {
                    selected.remove(bean.getId());
                }
            }
        }
        notifyDataSetChanged();
    }

    public Set<String> getSelected() {
        // Returns the live set, not a copy, and the presenter joins it for deletion.
        return selected;
    }

    @Override
    public GoodsListAdapter.GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListAdapter.GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collect_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.GoodsVH holder, int position) {
        CollectGoodsBean bean = goods.get(position);
        holder.bind(bean);
        if (bean.isInvalid()) {
            // Runs after bind, so the invalid label replaces the price that bind set.
            holder.price.setText(R.string.invalid);
        }
        // Alpha and the checked state are set on every bind because rows are recycled. Otherwise
        // an earlier row's 0.5 or tick would stick.
        holder.itemView.setAlpha(bean.isInvalid() ? 0.5f : 1f);
        CheckBox checkBox = holder.itemView.findViewById(R.id.cb_collect_goods);
        checkBox.setVisibility(manage ? View.VISIBLE : View.GONE);
        checkBox.setChecked(selected.contains(bean.getId()));
        // Only edits the set and refreshes neither rows nor the all and invalid boxes. remove
        // returns false when the id was absent, and then add ticks it.
        checkBox.setOnClickListener(v -> {
            if (!selected.remove(bean.getId())) {
                selected.add(bean.getId());
            }
        });
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
