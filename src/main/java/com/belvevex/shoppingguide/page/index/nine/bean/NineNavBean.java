/*
 * One entry of the 9.9 nav grid or category tabs, holding a display name, the tag that picks its
 * goods, and an image URL; it is read through getters only.
 */
package com.belvevex.shoppingguide.page.index.nine.bean;

/**
 * 9.9 导航与分类：名称、商品标签、图片
 */
public class NineNavBean {
    private String name;
    private String tag;
    private String image;

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    public String getImage() {
        return image;
    }
}
