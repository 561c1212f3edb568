/*
 * Sends an event map under the fixed command code CMD to each non-null registered Callback. addLog
 * copies the caller's map, then sets type (1 without a Throwable, 0 with one), err and msg from
 * the innermost cause when one is given, and action and metric. These puts override same-named
 * keys from the caller.
 */
package com.norvarel.framework.multidown.tools;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReportLogger {
    private static final String TAG = "QDown";
    static List<Callback> callbacks = Collections.synchronizedList(new ArrayList<Callback>());
    public static final int CMD = 10016;
    public static final int ACTION = 1;
    public static final int METRIC = 1;

    interface Callback {
        void onLog(int cmd, Map<String, Object> map);
    }

    public static void addLog(String err, Map<String, Object> map, Throwable cause) {
        Map<String, Object> params = new HashMap<String, Object>();
        if (map != null) {
            params.putAll(map);
        }

        //event_type
        params.put("type", cause == null ? 1 : 0);

        if (cause != null) {
            // Walks getCause to the end of the chain, so a RuntimeException wrapping an
            // IOException reports the IOException.
            while (cause.getCause() != null) {
                cause = cause.getCause();
            }
            params.put("err", cause.getClass().getName());
            params.put("msg", cause.getMessage());
        }
        params.put("action", ACTION);
        params.put("metric", METRIC);
        DownloadLogger.d(TAG, "addLog: cmd-->" + CMD + " map-->" + params);
        for (Callback callback : callbacks) {
            if (callback != null) {
                callback.onLog(CMD, params);
            }
        }
    }

}
