/*
 * A single shared string constant, KEY_BEAN, defined in one place.
 */
package com.dtk.lib_base;

public class BaseConstants {
    public static final String KEY_BEAN = "intent_bean";
}
