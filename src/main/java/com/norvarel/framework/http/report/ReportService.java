package com.norvarel.framework.http.report;

import com.norvarel.framework.http.napi.Supplier;

import java.util.Map;

/** Where the framework's events go: by topic and cmd, with an action and a metric, or as a whole event. */
public interface ReportService<T> {
    void onEvent(String topic, int cmd, Map<String, Object> map);

    void onEvent(int cmd, int status, int errorCode, Map<String, Object> map);

    void onEvent(int cmd, int action, Map<String, Object> map);

    void onEvent(int cmd, Map<String, Object> map);

    /** The map is built by the supplier only when the event is sent. */
    void onEventFun(int cmd, Supplier<Map<String, Object>> mapSupplier);

    void onEventFun(String topic, int cmd, Supplier<Map<String, Object>> mapSupplier);

    void onEvent(T event);

    /** Sends what is queued. */
    void post();
}
