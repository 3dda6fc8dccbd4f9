/*
 * Favourite goods item that adds the invalid flag, which the adapter fades and the presenter sorts
 * last.
 */
package com.belvevex.shoppingguide.page.favorite.bean;

import com.belvevex.shoppingguide.model.GoodsBean;

/**
 * 收藏的商品：invalid 为已失效
 */
public class CollectGoodsBean extends GoodsBean {
    private boolean invalid;

    public boolean isInvalid() {
        return invalid;
    }
}
