/*
 * Lists the goods of one round with the shared goods item layout and holder, adding a label after
 * the price that depends on whether the round has started. setData replaces the list and the
 * started flag together and redraws everything.
 */
package com.belvevex.shoppingguide.page.index.ddq.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.belvevex.shoppingguide.page.index.ddq.bean.DdqNewListBean;
import com.belvevex.shoppingguide.ui.adapter.GoodsListAdapter;
import com.dataoke.shoppingguide.app1212772.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 咚咚抢场次商品：已开抢的场次显示“马上抢”，未开抢的显示“即将开抢”
 */
public class IndexDdqGoodsAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {
    private final List<DdqNewListBean> goods = new ArrayList<>();
    private boolean started;

    public void setData(List<DdqNewListBean> list, boolean started) {
        goods.clear();
        // A null list leaves the adapter empty instead of failing.
        if (list != null) {
            goods.addAll(list);
        }
        this.started = started;
        notifyDataSetChanged();
    }

    @Override
    public GoodsListAdapter.GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsListAdapter.GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsListAdapter.GoodsVH holder, int position) {
        holder.bind(goods.get(position));
        // append adds to the text bind has just set, so it must run after bind.
        holder.price.append(started ? "  马上抢" : "  即将开抢");
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }
}
