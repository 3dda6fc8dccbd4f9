/*
 * Writes messages at info, debug or error level under one shared tag, so the app's logs can be
 * filtered together.
 */
package com.belvevex.shoppingguide.util.common;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "shoppingguide";

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
