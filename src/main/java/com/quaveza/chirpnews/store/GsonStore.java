/*
 * Builds one Gson carrying custom adapters for the K-line entity types and Date, and hands it out
 * through a lazily created singleton. RetrofitStore passes this instance to its Gson converter, so
 * these adapters shape the API bodies it reads and writes.
 */
package com.quaveza.chirpnews.store;

import com.gardavex.base.util.DateJsonAdapter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.quaveza.chirpnews.api.serializer.KDaysLineAndTopGsonDeSerializer;
import com.quaveza.chirpnews.api.serializer.KDaysLineAndTopGsonSerializer;
import com.quaveza.chirpnews.api.serializer.KDaysLineItemGsonDeSerializer;
import com.quaveza.chirpnews.api.serializer.KRealTimeLineAndTopGsonDeSerializer;
import com.quaveza.chirpnews.api.serializer.KRealTimeLineAndTopGsonSerializer;
import com.quaveza.chirpnews.api.serializer.KRealTimeLineItemGsonDeSerializer;
import com.quaveza.chirpnews.entity.KDaysLineAndTop;
import com.quaveza.chirpnews.entity.KDaysLineItem;
import com.quaveza.chirpnews.entity.KRealTimeLineAndTop;
import com.quaveza.chirpnews.entity.KRealTimeLineItem;

import java.util.Date;

public class GsonStore {
    /**
     * KRealTimeLineAndTop and KDaysLineAndTop each get a deserializer and a serializer as two
     * registrations; Gson gives the later one priority and passes the direction it does not handle
     * on to the earlier one, so both take effect.
     */
    private final Gson defaultGson
            = new GsonBuilder()
            .registerTypeAdapter(
                    KRealTimeLineItem.class,
                    new KRealTimeLineItemGsonDeSerializer()
            )
            .registerTypeAdapter(
                    KRealTimeLineAndTop.class,
                    new KRealTimeLineAndTopGsonDeSerializer()
            )
            .registerTypeAdapter(
                    KRealTimeLineAndTop.class,
                    new KRealTimeLineAndTopGsonSerializer()
            )
            .registerTypeAdapter(
                    KDaysLineItem.class,
                    new KDaysLineItemGsonDeSerializer()
            )
            .registerTypeAdapter(
                    KDaysLineAndTop.class,
                    new KDaysLineAndTopGsonDeSerializer()
            )

            .registerTypeAdapter(
                    KDaysLineAndTop.class,
                    new KDaysLineAndTopGsonSerializer()
            )
            .registerTypeAdapter(
                    Date.class,
                    new DateJsonAdapter()
            )
            .create();

    private GsonStore() {
    }

    public static GsonStore get() {
        return GsonStoreHolder.INSTANCE;
    }

    private static class GsonStoreHolder {

        /**
         * The holder class delays building the Gson until the first get(); JVM class
         * initialisation runs this once, even with concurrent callers.
         */
        private static final GsonStore INSTANCE = new GsonStore();
    }

    /**
     * Gson is immutable once created, so one instance can be shared across threads.
     */
    public Gson getDefault() {
        return defaultGson;
    }
}
