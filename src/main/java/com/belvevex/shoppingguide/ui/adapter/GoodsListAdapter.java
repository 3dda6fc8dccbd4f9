/*
 * Backs a RecyclerView of goods rows: it owns one list that callers replace or append to, and each
 * row binds the picture, title and price of its GoodsBean.
 */
package com.belvevex.shoppingguide.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvevex.shoppingguide.model.GoodsBean;
import com.dataoke.shoppingguide.app1212772.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表：图片、标题、券后价
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsVH> {
    /**
     * getData returns this same list, so changes made through it reach the view only after a
     * notify call.
     */
    private final List<GoodsBean> goods = new ArrayList<>();

    public void setData(List<GoodsBean> list) {
        // Clears and then goes through addData, so both paths notify the same way; setData(null)
        // empties the adapter.
        goods.clear();
        addData(list);
    }

    public void addData(List<GoodsBean> list) {
        if (list != null) {
            goods.addAll(list);
        }
        // Runs even for a null list, so an emptied list is still redrawn; every row rebinds, not
        // only the appended ones.
        notifyDataSetChanged();
    }

    public List<GoodsBean> getData() {
        return goods;
    }

    @Override
    public GoodsVH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
        return new GoodsVH(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsVH holder, int position) {
        holder.bind(goods.get(position));
    }

    @Override
    public int getItemCount() {
        return goods.size();
    }

    /** A goods row (item_goods): picture, title and price. */
    public static class GoodsVH extends RecyclerView.ViewHolder {
        final SuperDraweeView pic;
        final TextView name;
        /**
         * Public, unlike the picture and title views, so code outside the holder can reach it.
         */
        public final TextView price;

        public GoodsVH(View itemView) {
            super(itemView);
            pic = itemView.findViewById(R.id.img_goods_pic);
            name = itemView.findViewById(R.id.tv_goods_name);
            price = itemView.findViewById(R.id.tv_goods_price);
        }

        public void bind(GoodsBean bean) {
            name.setText(bean.getTitle());
            // The number from NumberUtil.formatPrice gets a ¥ prefix.
            price.setText("¥" + NumberUtil.formatPrice(bean.getPrice()));
            // The picture loads with corners rounded by a 4.0F radius.
            ImageLoader.loadRoundImage(bean.getPic(), pic, 4.0F);
        }
    }
}
