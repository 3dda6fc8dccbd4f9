/*
 * Extends GoodsBean so that one object carries the common goods fields plus the poster extras. All
 * values arrive by deserialization.
 */
package com.belvevex.shoppingguide.page.detail.bean;

import com.belvevex.shoppingguide.model.GoodsBean;

/**
 * 分享海报的商品：商品信息加上价格前缀、平台、券结束时间（秒）
 */
public class GoodsShareBean extends GoodsBean {
    private String goods_price_text;
    private String goods_price_type;
    private int is_tmall;
    /**
     * In seconds, so multiply by 1000 before comparing with System.currentTimeMillis().
     */
    private long goods_end_time;

    public String getGoods_price_text() {
        return goods_price_text;
    }

    public String getGoods_price_type() {
        return goods_price_type;
    }

    public int getIs_tmall() {
        return is_tmall;
    }

    public long getGoods_end_time() {
        return goods_end_time;
    }
}
