/*
 * Sign-in flag and unread count for the home header; any unread count above 0 shows the message
 * dot.
 */
package com.belvevex.shoppingguide.page.index.home.bean;

/**
 * 用户签到与未读消息状态
 */
public class UserStateBean {
    private boolean signed;
    private int unread;

    public boolean isSigned() {
        return signed;
    }

    public int getUnread() {
        return unread;
    }
}
