/*
 * Mutable holder for one event's action, name, page, type and string properties. Every field
 * starts null except the property map, which starts empty and is never replaced.
 */
package com.belvevex.shoppingguide.util.stat.custom.event;

import java.util.HashMap;
import java.util.Map;

public class StatEventBuilder {
    private String eventAction;
    private String eventName;
    private String pageName;
    private String eventType;
    private final Map<String, String> eventProperties = new HashMap<>();

    public String getEventAction() {
        return eventAction;
    }

    public void setEventAction(String eventAction) {
        this.eventAction = eventAction;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getPageName() {
        return pageName;
    }

    public void setPageName(String pageName) {
        this.pageName = pageName;
    }

    public String getEventType() {
        return eventType;
    }

    public void setEventType(String eventType) {
        this.eventType = eventType;
    }

    /**
     * Returns the live map itself, so callers add properties by putting into it; there is no
     * setter.
     */
    public Map<String, String> getEventProperties() {
        return eventProperties;
    }
}
