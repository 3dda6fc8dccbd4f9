package com.dtk.lib_net.request;

import android.content.Context;

import com.belvevex.shoppingguide.util.common.LoginChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求参数：接口参数加上请求上下文（平台、时间戳、登录用户）
 */
public class RequestParamEncoder {
    public static Map<String, String> encodeParams(Map<String, String> params, Context context) {
        Map<String, String> encoded = new HashMap<>(params);
        encoded.put("platform", "android");
        encoded.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        String token = LoginChecker.getToken(context);
        if (token != null) {
            encoded.put("token", token);
        }
        return encoded;
    }
}
