/*
 * Serializable carrier for navigation data: an int type, a url and an event route. Being
 * Serializable lets it travel as an Intent extra, as the tests do with type 13.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 页面跳转数据（推送、消息）
 */
public class IntentDataBean implements Serializable {
    private int type;
    private String url;
    private String eventRoute;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getEventRoute() {
        return eventRoute;
    }

    public void setEventRoute(String eventRoute) {
        this.eventRoute = eventRoute;
    }
}
