/*
 * Copies the request parameters into a new map and adds the logged-in token under "token" when
 * LoginChecker returns one, overwriting any token already among the parameters. The caller's map
 * is left as it was.
 */
package com.dtk.lib_net.request;

import android.content.Context;

import com.belvevex.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：接口参数加上登录用户的 token
 */
public class RequestParamEncoder {
    public static Map<String, String> encodeParams(Map<String, String> params, Context context) {
        Map<String, String> encoded = new HashMap<>(params);
        String token = LoginChecker.getToken(context);
        if (token != null) {
            encoded.put("token", token);
        }
        return encoded;
    }
}
