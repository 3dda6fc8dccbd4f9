/*
 * Keeps one process-wide user tag in a static field, which saveUserTag overwrites.
 */
package com.belvevex.shoppingguide.common.user;

/**
 * 当前用户标签（"-1" 为无）
 */
public class UserTagHelper {
    private static String userTag = "-1";

    public static void saveUserTag(String tag) {
        userTag = tag;
    }
}
