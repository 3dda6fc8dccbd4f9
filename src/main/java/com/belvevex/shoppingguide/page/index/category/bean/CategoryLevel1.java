package com.belvevex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 一级分类
 */
public class CategoryLevel1 {
    private String id;
    private String name;
    private String image;
    private List<CategoryLevel2> children;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
