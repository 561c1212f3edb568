package com.norvarel.open.webcache.model;

import com.norvarel.open.webcache.H5CacheConfig;

import java.util.List;

/**
 * The package server's query: the app and the modules with their local versions.
 */
public class OfflineQuery {
    private final String app;
    private final List<OfflineQueryItem> modules;

    public OfflineQuery(H5CacheConfig config, List<OfflineQueryItem> modules) {
        this.app = config.getApp();
        this.modules = modules;
    }
}
