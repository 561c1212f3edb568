/*
 * Builds a flat map of fields for each cache event and hands it to the tracker that H5CacheManager
 * holds at the moment of the call. The single shared instance keeps no state of its own.
 */
package com.norvarel.open.webcache.report;

import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.open.webcache.model.OfflineResponseItem;
import com.norvarel.platform.datatracker.TrackerService;

import java.util.HashMap;
import java.util.Map;

/**
 * The offline cache's events, through H5CacheManager's tracker (none before its init).
 */
public class H5CacheReportManager {
    private static final H5CacheReportManager INSTANCE = new H5CacheReportManager();

    public static H5CacheReportManager get() {
        return INSTANCE;
    }

    public void cdnRequest(String action) {
        Map<String, Object> data = new HashMap<>();
        data.put("action", action);
        report("cdn_request", data);
    }

    public void downloadStart(OfflineResponseItem item) {
        Map<String, Object> data = new HashMap<>();
        // item must not be null. Its id and version are stored as returned, even when they are
        // null.
        data.put("module_id", item.getId());
        data.put("version", item.getVersion());
        report("download_start", data);
    }

    /**
     * The event name goes into the same map as the fields, under the key event, so a field named
     * event would be overwritten. With no tracker yet, the event is dropped, not queued.
     */
    private void report(String event, Map<String, Object> data) {
        TrackerService tracker = H5CacheManager.get().getTracker();
        if (tracker != null) {
            data.put("event", event);
            tracker.onEvent(data);
        }
    }
}
