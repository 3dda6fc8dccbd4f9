/*
 * Builds Retrofit ApiService proxies over one shared OkHttp client, with Gson parsing and RxJava2
 * Observables. Callers pair create with params, which puts the route under key r and encodes the
 * map. They compose each call with schedule to move the work off the main thread. resolve runs on
 * every create, so the api.host property is read again each time a service is built.
 */
package com.belvevex.shoppingguide.network;

import android.content.Context;

import com.dtk.lib_net.request.RequestParamEncoder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the app's API. The system property api.host (for example
 * http://127.0.0.1:8080) replaces the scheme, host and port of every base URL.
 */
public class ApiClient {
    public static final String HOST_PROPERTY = "api.host";
    public static final String BASE_URL = "http://mapi.example/";
    /**
     * Shared by every service that create builds, so all of them share its connection pool and its
     * 10-second connect and read timeouts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    public static ApiService create(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(resolve(baseUrl))
                .client(CLIENT)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    /** The encoded parameters of a request to the route, with pairs of further keys and values. */
    public static Map<String, String> params(Context context, String route, String... keysAndValues) {
        Map<String, String> params = new HashMap<>();
        // The route goes in first, so a later pair with key r overwrites it.
        params.put("r", route);
        // Pairs are read two at a time, and a trailing key without a value is dropped. For
        // example, ("ids", "1,2", "x") adds only ids.
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            params.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return RequestParamEncoder.encodeParams(params, context);
    }

    /** Requests on the io scheduler, answers on the main thread. */
    public static <T> ObservableTransformer<T, T> schedule() {
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    static HttpUrl resolve(String baseUrl) {
        HttpUrl url = HttpUrl.get(baseUrl);
        String host = System.getProperty(HOST_PROPERTY);
        // When the property is unset or empty, the given base URL is used unchanged.
        if (host == null || host.isEmpty()) {
            return url;
        }
        HttpUrl replacement = HttpUrl.get(host);
        return url.newBuilder().scheme(replacement.scheme()).host(replacement.host()).port(replacement.port()).build();
    }
}
