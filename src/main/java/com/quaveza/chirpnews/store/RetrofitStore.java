/*
 * Hands out Retrofit instances that share GsonStore's Gson, RxJava2 call adapters and the default
 * OkHttp client. getDefault targets the build's API_HOST; create(url) keeps one instance per
 * scheme-and-authority base.
 */
package com.quaveza.chirpnews.store;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit存储
 */
public class RetrofitStore {

    private static Retrofit DEFAULT;
    private static final Map<String, Retrofit> mRetrofitsMap = new HashMap<>();

    /**
     * Both methods are static synchronized, so they share the class lock that guards DEFAULT and
     * the map.
     */
    public static synchronized Retrofit getDefault() {
        if (DEFAULT == null) {
            DEFAULT = new Retrofit.Builder()
                    .baseUrl(com.quaveza.chirpnews.BuildConfig.API_HOST)
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create(GsonStore.get().getDefault()))
                    .client(OkHttpStore.getDefault())
                    .build();
        }

        return DEFAULT;
    }

    public static synchronized Retrofit create(String url) {
        // A null url falls back to the default instance, which is never stored in the map.
        if (url == null) {
            return getDefault();
        }

        Uri parse = Uri.parse(url);
        String base = parse.getScheme() + "://" + parse.getAuthority();

        if (mRetrofitsMap.containsKey(base)) {
            return mRetrofitsMap.get(base);
        }

        Retrofit retrofit = new Retrofit.Builder()
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(GsonStore.get().getDefault()))
                .client(OkHttpStore.getDefault())
                .baseUrl(base)
                .build();

        mRetrofitsMap.put(base, retrofit);
        return mRetrofitsMap.get(base);
    }
}
