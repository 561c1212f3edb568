package com.norvarel.open.webcache.model;

/**
 * A module asked for, with its local version.
 */
public class OfflineQueryItem {
    private final long id;
    private final String version;

    public OfflineQueryItem(long id, String version) {
        this.id = id;
        this.version = version;
    }
}
