/*
 * Holds one hot search word from fetchHotSearch, with fields set by the JSON converter and read
 * through getters.
 */
package com.belvevex.shoppingguide.model.db;

/**
 * 搜索热词，assign == 1 为推荐词
 */
public class Goods_Search_Hot_New {
    private String name;
    private int assign;

    public String getName() {
        return name;
    }

    public int getAssign() {
        return assign;
    }
}
