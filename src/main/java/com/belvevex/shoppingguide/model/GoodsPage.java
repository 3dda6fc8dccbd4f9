/*
 * One page of goods as parsed from the data of fetchGoodsList. It has getters only, and the JSON
 * converter fills its fields.
 */
package com.belvevex.shoppingguide.model;

import java.util.List;

/**
 * 一页商品：list 为本页，total 为全部数量
 */
public class GoodsPage {
    private List<GoodsBean> list;
    private int total;
    private int page;

    public List<GoodsBean> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }
}
