// Stand-in for the anti-fraud SDK (com.inno.innosdk): keeps the values it is given and answers
// startInno at once with an id made on this device; no server is contacted.
package com.inno.innosdk.pb;

import android.content.Context;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class InnoMain {
    private static final Map<String, Object> VALUES = new ConcurrentHashMap<>();
    private static volatile SubChannelReturn sSubChannelReturn;
    private static volatile String sOpenId = "";

    public interface CallBack {
        void getOpenid(String openId, int isNew, String remark);
    }

    public interface SubChannelReturn {
        void getResult(String result);
    }

    public static void setJSReturnCallback(SubChannelReturn callback) {
        sSubChannelReturn = callback;
    }

    public static void setValueMap(String key, Object value) {
        if (key != null && value != null) {
            VALUES.put(key, value);
        }
    }

    public static void changeValueMap(Map<String, Object> values) {
        if (values == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            setValueMap(entry.getKey(), entry.getValue());
        }
    }

    public static void startInno(Context context, String appId, Option option, CallBack callBack) {
        boolean isNew = sOpenId.isEmpty();
        if (isNew) {
            sOpenId = UUID.randomUUID().toString();
        }
        if (callBack != null) {
            callBack.getOpenid(sOpenId, isNew ? 1 : 0, "");
        }
    }

    /** The anti-fraud token; "" until startInno ran. */
    public static String loadInfo(Context context) {
        return sOpenId;
    }

    public static String loadTuid(Context context) {
        return sOpenId;
    }

    public static String getluid(Context context) {
        return sOpenId;
    }

    public static void requestJsString() {
        SubChannelReturn callback = sSubChannelReturn;
        if (callback != null) {
            callback.getResult("");
        }
    }
}
