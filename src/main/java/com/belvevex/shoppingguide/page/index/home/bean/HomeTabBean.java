/*
 * One home tab as loaded from the server; its type decides which page HomePageAdapter builds for
 * it.
 */
package com.belvevex.shoppingguide.page.index.home.bean;

/**
 * 首页栏目：type 1 精选，2 类目（page_id 为类目 id），3 H5（url）
 */
public class HomeTabBean {
    /**
     * HomePageAdapter never checks this value: any type other than TYPE_CATEGORY and TYPE_WEB gets
     * the pick page.
     */
    public static final int TYPE_PICK = 1;
    public static final int TYPE_CATEGORY = 2;
    public static final int TYPE_WEB = 3;
    private String id;
    private String name;
    private int type;
    private String page_id;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getPage_id() {
        return page_id;
    }

    public String getUrl() {
        return url;
    }
}
