/*
 * The logged-in user's profile as the personal page shows it: name, logo image URL, sign-in state,
 * points, and this and last month's estimates. The numbers are kept as strings and put into text
 * views as received.
 */
package com.belvevex.shoppingguide.page.index.personal.bean;

/**
 * 用户信息：昵称、头像、签到、积分与预估收入
 */
public class UserInfoBean {
    private String name;
    private String logo;
    private boolean signed;
    private String points;
    private String estimate_this_month;
    private String estimate_last_month;

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public boolean isSigned() {
        return signed;
    }

    public String getPoints() {
        return points;
    }

    public String getEstimate_this_month() {
        return estimate_this_month;
    }

    public String getEstimate_last_month() {
        return estimate_last_month;
    }
}
