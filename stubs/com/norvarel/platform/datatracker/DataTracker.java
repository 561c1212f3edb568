// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker): builds the app's events
// with the calls the app makes and writes each tracked event to the log (tag "DataTracker")
// instead of uploading it.
package com.norvarel.platform.datatracker;

import android.content.Context;
import android.util.Log;

import com.norvarel.framework.core.service.QKServiceManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class DataTracker {
    private static final String TAG = "DataTracker";
    private static final DataTracker INSTANCE = new DataTracker();
    private static volatile Context sContext;
    private static volatile boolean sColdApplicationSwitch;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static void setColdApplicationSwitch(boolean on) {
        sColdApplicationSwitch = on;
    }

    public static boolean isDebug() {
        IDataTrackerProvider provider = QKServiceManager.get(IDataTrackerProvider.class);
        return provider != null && provider.isDebugMode();
    }

    public static DataTracker get() {
        return INSTANCE;
    }

    /** Sends what is queued; events are written at once here, so nothing is queued. */
    public void post() {
    }

    public static DataTrackerRequest newEvent() {
        return new DataTrackerRequest();
    }

    public static InnoDataTrackerRequest newInnoEvent() {
        return new InnoDataTrackerRequest();
    }

    public static CmdDataTrackerRequest newCmdEvent() {
        return new CmdDataTrackerRequest();
    }

    /** Fields shared by every kind of event; setters return the request for chaining. */
    public abstract static class Request<T extends Request<T>> {
        protected final Map<String, Object> fields = new LinkedHashMap<>();

        @SuppressWarnings("unchecked")
        protected T set(String key, Object value) {
            fields.put(key, value);
            return (T) this;
        }

        public T app(String app) {
            return set("app", app);
        }

        public T page(String page) {
            return set("page", page);
        }

        public T module(String module) {
            return set("module", module);
        }

        public T event(String event) {
            return set("event", event);
        }

        public T action(String action) {
            return set("action", action);
        }

        public T topic(String topic) {
            return set("topic", topic);
        }

        public T referer(String referer) {
            return set("referer", referer);
        }

        public T platform(String platform) {
            return set("platform", platform);
        }

        public T extendInfo(Map<String, ?> extendInfo) {
            return set("extend_info", extendInfo);
        }

        public void track() {
            write(false);
        }

        public void trackImmediate() {
            write(true);
        }

        private void write(boolean immediate) {
            IDataTrackerProvider provider = QKServiceManager.get(IDataTrackerProvider.class);
            Map<String, Object> event = new LinkedHashMap<>(fields);
            event.put("kind", getClass().getSimpleName());
            if (provider != null) {
                event.put("member_id", provider.getMemberId());
                event.put("time", provider.getGlobalTimestamp());
            } else {
                event.put("time", System.currentTimeMillis());
            }
            Log.i(TAG, (immediate ? "trackImmediate " : "track ") + event);
        }
    }

    public static class DataTrackerRequest extends Request<DataTrackerRequest> {
        public DataTrackerRequest element(String element) {
            return set("element", element);
        }
    }

    public static class InnoDataTrackerRequest extends Request<InnoDataTrackerRequest> {
        public InnoDataTrackerRequest refModuleId(String id) {
            return set("ref_module_id", id);
        }

        public InnoDataTrackerRequest referEventId(String id) {
            return set("refer_event_id", id);
        }

        public InnoDataTrackerRequest onPageShow() {
            return set("page_state", "show");
        }

        public InnoDataTrackerRequest onPageLeave() {
            return set("page_state", "leave");
        }
    }

    public static class CmdDataTrackerRequest extends Request<CmdDataTrackerRequest> {
        public CmdDataTrackerRequest cmd(int cmd) {
            return set("cmd", cmd);
        }

        public CmdDataTrackerRequest metric(String metric) {
            return set("metric", metric);
        }

        public CmdDataTrackerRequest map(Map<String, Object> map) {
            return set("map", map);
        }

        public CmdDataTrackerRequest map(TrackEvent event) {
            return set("map", event);
        }

        public String getTopic() {
            Object topic = fields.get("topic");
            return topic == null ? null : topic.toString();
        }
    }
}
