/*
 * Holds one goods record with getters only, so its values arrive only by deserialization.
 * Favourites and share posters extend it with their own fields.
 */
package com.belvevex.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsBean implements Serializable {
    private String id;
    private String title;
    private String pic;
    /**
     * Prices are kept as the strings the server sends, and nothing here parses them.
     */
    private String price;
    private String original_price;
    private String quan_price;
    private int sales;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getOriginal_price() {
        return original_price;
    }

    public String getQuan_price() {
        return quan_price;
    }

    public int getSales() {
        return sales;
    }
}
