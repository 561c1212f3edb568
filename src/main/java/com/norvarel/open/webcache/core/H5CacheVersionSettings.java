/*
 * Loads the saved module list from the h5cache_versions preferences once per instance and keeps it
 * in an insertion-ordered map keyed by host + path, guarded by the instance's lock. Page lookups
 * use prefix matching over that map. Changes by id edit the stored object in place and stay in
 * memory until sync() commits the whole list as JSON. The downloader updates the version after
 * unpacking and then syncs.
 */
package com.norvarel.open.webcache.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.open.webcache.model.OfflineItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The local H5 modules by host + path, kept in preferences (written by sync()).
 */
public class H5CacheVersionSettings {
    private static final String KEY_MODULES = "modules";
    /**
     * get() rebuilds this whenever App.get() returns a different context, which reloads from
     * preferences and discards unsynced changes.
     */
    private static H5CacheVersionSettings instance;

    private final Context context;
    private final SharedPreferences sp;
    private final Map<String, OfflineItem> modules = new LinkedHashMap<>();

    private H5CacheVersionSettings(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("h5cache_versions", Context.MODE_PRIVATE);
        // When toObj gives null, the map stays empty.
        List<OfflineItem> saved = JSONUtils.toObj(sp.getString(KEY_MODULES, ""), new TypeToken<List<OfflineItem>>() {
        }.getType());
        if (saved != null) {
            for (OfflineItem item : saved) {
                // Goes through add(), so when two saved items share a host + path, only the later
                // one is kept.
                add(item);
            }
        }
    }

    /** The application's settings. */
    public static synchronized H5CacheVersionSettings get() {
        if (instance == null || instance.context != App.get()) {
            instance = new H5CacheVersionSettings(App.get());
        }
        return instance;
    }

    /** The module whose host + path starts the page url the action gives (scheme dropped); null if none. */
    public synchronized OfflineItem getModule(String action) {
        String page = action.replaceFirst("^[a-zA-Z]+://", "");
        // The first match in insertion order wins; with both a.com/app and a.com/app/sub stored,
        // whichever was added first is returned.
        for (OfflineItem item : modules.values()) {
            if (page.startsWith(item.getHost() + item.getPath())) {
                return item;
            }
        }
        return null;
    }

    public synchronized OfflineItem getValue(String key) {
        return modules.get(key);
    }

    public synchronized void add(OfflineItem item) {
        // A later item with the same host + path replaces the earlier one but keeps its place in
        // the map order.
        modules.put(item.getHost() + item.getPath(), item);
    }

    public synchronized Collection<OfflineItem> getValues() {
        // Returns a copy, so callers can iterate while the map changes.
        return new ArrayList<>(modules.values());
    }

    public synchronized void changeInside(OfflineItem item) {
        OfflineItem local = byId(item.getId());
        if (local != null) {
            local.setInside(item.isInside());
        }
    }

    public synchronized void changeType(OfflineItem item) {
        OfflineItem local = byId(item.getId());
        if (local != null) {
            local.setType(item.getType());
        }
    }

    /** Not asked for again before the item's delay time. */
    public synchronized void delay(OfflineItem item) {
        OfflineItem local = byId(item.getId());
        if (local != null) {
            local.setDelay(item.getDelay());
        }
    }

    /** The package of the item's version and type is in place. */
    public synchronized void update(OfflineItem item) {
        // Copies only version and type; the stored item's host, path and other fields stay as they
        // were.
        OfflineItem local = byId(item.getId());
        if (local != null) {
            local.setVersion(item.getVersion());
            local.setType(item.getType());
        }
    }

    public synchronized void remove(OfflineItem item) {
        OfflineItem local = byId(item.getId());
        if (local != null) {
            // Removes by the stored item's key, not the passed item's, so a different host or path
            // in the passed item still removes the entry with that id.
            modules.remove(local.getHost() + local.getPath());
        }
    }

    public synchronized void sync() {
        // commit() writes synchronously and blocks the caller until the preferences are saved.
        sp.edit().putString(KEY_MODULES, JSONUtils.toJSON(new ArrayList<>(modules.values()))).commit();
    }

    /**
     * Scans every value; returns the first item with the id, or null.
     */
    private OfflineItem byId(long id) {
        for (OfflineItem item : modules.values()) {
            if (item.getId() == id) {
                return item;
            }
        }
        return null;
    }
}
