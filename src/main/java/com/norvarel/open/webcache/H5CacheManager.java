package com.norvarel.open.webcache;

import android.content.Context;

import com.norvarel.open.webcache.prometheus.PrometheusInstantTrackerService;
import com.norvarel.open.webcache.prometheus.PrometheusTrackerService;
import com.norvarel.platform.datatracker.TrackerService;

/**
 * The H5 offline cache's setup: its config, and its tracker (events kept in SQLite and sent in
 * batches; one that can't be kept is sent at once).
 */
public class H5CacheManager {
    private static final H5CacheManager INSTANCE = new H5CacheManager();

    private H5CacheConfig config;
    private TrackerService tracker;

    public static H5CacheManager get() {
        return INSTANCE;
    }

    public void init(Context context, H5CacheConfig config) {
        this.config = config;
        Context app = context.getApplicationContext();
        tracker = new PrometheusTrackerService(app, null, new PrometheusInstantTrackerService(app));
    }

    public H5CacheConfig getH5CacheConfig() {
        return config;
    }

    public TrackerService getTracker() {
        return tracker;
    }
}
