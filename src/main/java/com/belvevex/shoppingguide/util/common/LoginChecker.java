/*
 * Logged in means a non-empty token is saved in private shared preferences.
 */
package com.belvevex.shoppingguide.util.common;

import android.content.Context;
import android.text.TextUtils;

/**
 * 登录状态：本地保存的用户 token
 */
public class LoginChecker {
    public static final String PREFS = "user_info";
    public static final String KEY_TOKEN = "user_token";

    public static String getToken(Context context) {
        // Null when no token has been stored; isLogin treats an empty string the same way.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_TOKEN, null);
    }

    public static boolean isLogin(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }
}
