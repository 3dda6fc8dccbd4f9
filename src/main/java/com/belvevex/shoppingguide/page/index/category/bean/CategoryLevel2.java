/*
 * A plain category record with id, name and image read through getters; CategoryLevel1 extends it.
 */
package com.belvevex.shoppingguide.page.index.category.bean;

/**
 * 二级分类
 */
public class CategoryLevel2 {
    private String id;
    private String name;
    private String image;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}
