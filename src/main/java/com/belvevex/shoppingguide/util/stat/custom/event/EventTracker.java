/*
 * Event statistics written to the debug log, plus a helper that builds the route string for an
 * event.
 */
package com.belvevex.shoppingguide.util.stat.custom.event;

import android.content.Context;

import com.belvevex.shoppingguide.util.common.LogUtil;

import java.util.Map;

/**
 * 事件统计（写入日志）与事件路径
 */
public class EventTracker {
    public static void onEvent(Context context, String action, String name, String page, String type, Map<String, String> properties) {
        // The map is appended straight after type with no separator, in Map.toString form such as
        // "{k=v}"; a null map adds nothing.
        LogUtil.debug("event: " + action + "/" + name + "/" + page + "/" + type + (properties == null ? "" : properties.toString()));
    }

    /** The route of an event, "push/page/name" when it came from a push, else "app/page/name". */
    public static String buildEventRoute(boolean fromPush, String pageName, String eventName) {
        return (fromPush ? "push" : "app") + "/" + pageName + "/" + eventName;
    }
}
