/*
 * Checks H5 offline modules against a CDN manifest and requests newer packages, parsing each reply
 * as a string inside the callback itself. checkH5Cache fetches the manifest, handleMd5Result
 * compares it with H5CacheVersionSettings for all modules or for the one module named by the
 * action, and getH5Pkg posts the modules that need packages. handlePackageListResult then starts
 * downloads, updates types, removes entries or delays the misses. A volatile isBusy flag is shared
 * by these steps and keeps a second round from starting until the current one clears it.
 */
package com.norvarel.open.webcache.opt;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.http.okhttp.OkHttpUtils;
import com.norvarel.framework.http.okhttp.callback.StringCallback;
import com.norvarel.open.webcache.H5CacheConfig;
import com.norvarel.open.webcache.core.H5CacheDownloader;
import com.norvarel.open.webcache.core.H5CacheVersionSettings;
import com.norvarel.open.webcache.model.OfflineInfo;
import com.norvarel.open.webcache.model.OfflineItem;
import com.norvarel.open.webcache.model.OfflineQuery;
import com.norvarel.open.webcache.model.OfflineQueryItem;
import com.norvarel.open.webcache.model.OfflineResponse;
import com.norvarel.open.webcache.model.OfflineResponseItem;
import com.norvarel.open.webcache.report.H5CacheReportManager;
import com.norvarel.platform.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Call;
import okhttp3.MediaType;

public class RawCacheChecker extends BaseCacheChecker {
    private static final String TAG = RawCacheChecker.class.getName();
    /**
     * Volatile so that a value written in a network callback is seen by later callers; it is
     * cleared at the end of a round, on request errors and when a throwable is caught.
     */
    private volatile boolean isBusy;

    public RawCacheChecker(H5CacheConfig config) {
        super(config);
    }

    @Override
    public void checkH5Cache(String action) {
        // Nothing is checked while a round is running or H5CacheDownloader is still downloading.
        if (isBusy || H5CacheDownloader.get().isDownloading()) {
            return;
        }

        isBusy = true;
        OfflineItem item = null;
        // A named action narrows the check to one stored module; if none is stored under that name
        // the flag is released and no request is made.
        if (!TextUtils.isEmpty(action)) {
            item = H5CacheVersionSettings.get().getModule(action);
            if (item == null) {
                isBusy = false;
                return;
            }
        }
        H5CacheReportManager.get().cdnRequest(action);

        final OfflineItem finalOfflineItem = item;
        OkHttpUtils.get().url(mConfig.getCdnJson()).build().execute(new StringCallback() {
            @Override
            public void onResponse(String response, int id) {
                LogUtils.i(TAG, "back: " + response);
                try {
                    // Parsing and handling both run in the callback, so malformed JSON lands in
                    // the catch and releases the busy flag.
                    OfflineInfo<OfflineItem> modules = JSONUtils.toObj(response, new TypeToken<OfflineInfo<OfflineItem>>() {
                    }.getType());
                    handleMd5Result(modules, finalOfflineItem);
                } catch (Throwable e) {
                    isBusy = false;
                    LogUtils.e(TAG, e.toString());
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isBusy = false;
                LogUtils.e(TAG, "check package list md5:" + e.toString());
            }
        });
    }



    /**
     * A missing target or a preload target causes a walk of the whole manifest; any other target
     * is reconciled only against the entry with its id.
     */
    private void handleMd5Result(OfflineInfo<OfflineItem> response, OfflineItem offlineItem) {
        try {
            if (response == null || response.getModule() == null) {
                isBusy = false;
                return;
            }

            if (offlineItem == null || offlineItem.isPreload()) {
                List<OfflineQueryItem> cacheList = new ArrayList<>();
                for (OfflineItem item : response.getModule()) {
                    if (item == null) {
                        continue;
                    }
                    // Entries outside platforms 0 and 1 are skipped and keep no present flag.
                    if (item.getPlatform() == 0 || item.getPlatform() == 1) {
                        String key = item.getHost() + item.getPath();
                        OfflineItem local = H5CacheVersionSettings.get().getValue(key);
                        // New modules are stored at version 0; only preload "online" ones are
                        // queried, with version "0".
                        if (local == null) {
                            item.setVersion(0L);
                            item.setHas(true);
                            if (item.isPreload() && item.getType().equals("online")) {
                                cacheList.add(new OfflineQueryItem(item.getId(), "0"));
                            }
                            H5CacheVersionSettings.get().add(item);
                            continue;
                        }

                        H5CacheVersionSettings.get().changeInside(item);

                        local.setHas(true);
                        local.setInside(item.isInside());
                        // Same version: the type is reconciled and no package is requested.
                        if (local.getVersion() == item.getVersion()) {
                            if (!local.getType().equals(item.getType())) {
                                H5CacheVersionSettings.get().changeType(item);
                            }
                            continue;
                        }
                        // For example a stored version 1 against manifest version 2, preload, type
                        // "online" and a delay already past adds (id, "1") to the query.
                        if (item.isPreload() && !item.getType().equals("offline")
                                && local.getVersion() < item.getVersion()
                                && local.getDelay() < System.currentTimeMillis()) {
                            cacheList.add(new OfflineQueryItem(item.getId(), local.getVersion() + ""));
                        }
                    }
                }

                // Entries marked present have the mark cleared for the next round; the rest were
                // not matched in this manifest and are removed.
                Collection<OfflineItem> localList = H5CacheVersionSettings.get().getValues();
                if (localList != null) {
                    for (OfflineItem item : localList) {
                        if (item == null) {
                            continue;
                        }
                        if (item.isHas()) {
                            item.setHas(false);
                        } else {
                            H5CacheVersionSettings.get().remove(item);
                        }
                    }
                }

                // Releases the flag at once when nothing needs a package; otherwise its callbacks
                // release it.
                getH5Pkg(cacheList);
            } else {
                for (OfflineItem item : response.getModule()) {
                    if (item == null) {
                        continue;
                    }
                    if ((item.getPlatform() == 0 || item.getPlatform() == 1) && item.getId() == offlineItem.getId()) {
                        if (item.isInside() != offlineItem.isInside()) {
                            H5CacheVersionSettings.get().changeInside(item);
                        }
                        // A newer online version out of its delay is requested alone; sync runs
                        // now while the busy flag is kept until the request ends.
                        if (offlineItem.getVersion() < item.getVersion() && offlineItem.getDelay() < System.currentTimeMillis() &&
                                item.getType().equals("online")) {
                            List<OfflineQueryItem> cacheList = new ArrayList<>();
                            cacheList.add(new OfflineQueryItem(offlineItem.getId(), offlineItem.getVersion() + ""));
                            getH5Pkg(cacheList);
                            H5CacheVersionSettings.get().sync();
                            return;
                        }
                        if (offlineItem.getVersion() == item.getVersion() && !offlineItem.getType().equals(item.getType())) {
                            H5CacheVersionSettings.get().changeType(item);
                        }

                        // A matched target without a download finishes the round here.
                        isBusy = false;
                        H5CacheVersionSettings.get().sync();
                        return;
                    }
                }

                //moduleList无对应id项
                H5CacheVersionSettings.get().remove(offlineItem);
                isBusy = false;
            }

            // Reached by the full walk and by the removal of an unmatched target.
            H5CacheVersionSettings.get().sync();
        } catch (Throwable e) {
            isBusy = false;
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Builds the OfflineQuery JSON from the config and items and posts it to the package URL; the
     * reply is parsed and handled in the callback.
     */
    private void getH5Pkg(List<OfflineQueryItem> cacheList) {
        if (cacheList == null || cacheList.size() == 0) {
            isBusy = false;
            //没有比本地版本高的
            return;
        }
        OfflineQuery offlineQuery = new OfflineQuery(mConfig, cacheList);
        String json = JSONUtils.toJSON(offlineQuery);
        OkHttpUtils.postString().url(mConfig.getH5PkgUrl()).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                isBusy = false;
            }

            @Override
            public void onResponse(String response, int id) {
                try {
                    OfflineResponse<OfflineResponseItem> modules = JSONUtils.toObj(response, new TypeToken<OfflineResponse<OfflineResponseItem>>() {
                    }.getType());
                    handlePackageListResult(modules);
                } catch (Throwable e) {
                    isBusy = false;
                    LogUtils.e(TAG, e.toString());
                }
            }
        });
    }

    private void handlePackageListResult(OfflineResponse<OfflineResponseItem> response) {
        try {
            if (response == null || response.getData() == null || response.getData().size() == 0) {
                isBusy = false;
                return;
            }
            for (OfflineResponseItem item : response.getData()) {
                // Misses are delayed; hits are acted on by type.
                if (!item.isHit()) {
                    H5CacheVersionSettings.get().delay(item);
                    continue;
                }
                // "update" and "online" download and report the start, "offline" changes the
                // stored type, "remove" deletes the entry, and unknown types do nothing.
                switch (item.getType()) {
                    case "update":
                        H5CacheDownloader.get().download(item);
                        H5CacheReportManager.get().downloadStart(item);
                        break;
                    case "offline":
                        H5CacheVersionSettings.get().changeType(item);
                        break;
                    case "remove":
                        H5CacheVersionSettings.get().remove(item);
                        break;
                    case "online":
                        H5CacheDownloader.get().download(item);
                        H5CacheReportManager.get().downloadStart(item);
                        break;
                }
            }

            // Cleared before sync, so a later call may go ahead as soon as the downloader is idle.
            isBusy = false;
            H5CacheVersionSettings.get().sync();
        } catch (Throwable e) {
            isBusy = false;
            LogUtils.e(TAG, e.toString());
        }
    }
}
