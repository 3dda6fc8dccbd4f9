/*
 * Page statistics that only write debug lines through LogUtil: the Context arguments are unused,
 * and the fields are joined with slashes in the order given, so a null value prints as "null".
 */
package com.belvevex.shoppingguide.util.stat;

import android.content.Context;

import com.belvevex.shoppingguide.util.common.LogUtil;

/**
 * 页面统计（写入日志）
 */
public class PageTracker {
    public static void trackPage(Context context, String pageName) {
        LogUtil.debug("page: " + pageName);
    }

    public static void trackPageDetail(Context context, String position, String type, String pageName, String pageId) {
        LogUtil.debug("page detail: " + position + "/" + type + "/" + pageName + "/" + pageId);
    }

    public static void trackEvent(Context context, String position, String type, String pageName, String eventName) {
        LogUtil.debug("page event: " + position + "/" + type + "/" + pageName + "/" + eventName);
    }
}
