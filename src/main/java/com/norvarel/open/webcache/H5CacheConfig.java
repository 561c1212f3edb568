package com.norvarel.open.webcache;

/**
 * Where the H5 offline cache asks: the CDN's module list, the package server, the trackers'
 * collector; and the app's name sent with each package query.
 */
public class H5CacheConfig {
    private final String app;
    private final String cdnJson;
    private final String h5PkgUrl;
    private final String prometheusReportUrl;

    public H5CacheConfig(String app, String cdnJson, String h5PkgUrl, String prometheusReportUrl) {
        this.app = app;
        this.cdnJson = cdnJson;
        this.h5PkgUrl = h5PkgUrl;
        this.prometheusReportUrl = prometheusReportUrl;
    }

    public String getApp() {
        return app;
    }

    public String getCdnJson() {
        return cdnJson;
    }

    public String getH5PkgUrl() {
        return h5PkgUrl;
    }

    public String getPrometheusReportUrl() {
        return prometheusReportUrl;
    }
}
