/*
 * A first-level category reuses the id, name and image of CategoryLevel2 and adds children, which
 * may be null.
 */
package com.belvevex.shoppingguide.page.index.category.bean;

import java.util.List;

/**
 * 一级分类：名称、图片与其二级分类
 */
public class CategoryLevel1 extends CategoryLevel2 {
    private List<CategoryLevel2> children;

    public List<CategoryLevel2> getChildren() {
        return children;
    }
}
