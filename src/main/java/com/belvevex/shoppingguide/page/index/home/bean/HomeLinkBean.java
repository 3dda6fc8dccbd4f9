/*
 * Link data for the home strategy block and the float ad: a title or an image, plus the URL a tap
 * opens.
 */
package com.belvevex.shoppingguide.page.index.home.bean;

/**
 * 首页攻略与浮动广告：标题或图片，点击打开 url
 */
public class HomeLinkBean {
    private String title;
    private String image;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
