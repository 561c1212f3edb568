package com.norvarel.open.webcache.opt;

import com.norvarel.open.webcache.H5CacheConfig;

/**
 * Checks the H5 offline packages against the config's servers.
 */
public abstract class BaseCacheChecker {
    protected final H5CacheConfig mConfig;

    public BaseCacheChecker(H5CacheConfig config) {
        mConfig = config;
    }

    /** Every module for an empty action, else the module of the page the action names. */
    public abstract void checkH5Cache(String action);
}
