/*
 * Compares a remote manifest of H5 offline modules with the versions stored in
 * H5CacheVersionSettings and asks a package service for newer packages. checkH5Cache fetches the
 * manifest from the CDN URL, JsonCallback parses it, and handleMd5Result reconciles it on
 * ThreadPoolUtil's executor, either for every listed module or for the single module named by the
 * action. Modules that need a newer package become OfflineQueryItems that getH5Pkg posts, and
 * handlePackageListResult then starts downloads, changes types, removes entries or delays retries.
 * The isBusy flag is shared by all these steps and stays set from the first request until the
 * round ends or fails.
 */
package com.norvarel.open.webcache.opt;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.norvarel.framework.core.utils.JSONUtils;
import com.norvarel.framework.http.okhttp.OkHttpUtils;
import com.norvarel.framework.http.okhttp.callback.Callback;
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
import com.norvarel.open.webcache.utils.ThreadPoolUtil;
import com.norvarel.platform.log.LogUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class OptCacheChecker extends BaseCacheChecker {
    private static final String TAG = OptCacheChecker.class.getName();
    /**
     * Set while a check round is in flight so that overlapping calls return at once; it is cleared
     * at the end of a round, in the error callbacks and when a throwable is caught.
     */
    private final AtomicBoolean isBusy = new AtomicBoolean(false);

    public OptCacheChecker(H5CacheConfig config) {
        super(config);
    }

    @Override
    public void checkH5Cache(String action) {
        // A new round is also skipped while H5CacheDownloader reports a download in progress.
        if (isBusy.get() || H5CacheDownloader.get().isDownloading()) {
            return;
        }
        isBusy.set(true);
        OfflineItem item = null;
        // An empty action means a full check of every module; a non-empty one names a single
        // module, and an unknown name ends the call after releasing the busy flag.
        if (!TextUtils.isEmpty(action)) {
            item = H5CacheVersionSettings.get().getModule(action);
            if (item == null) {
                isBusy.set(false);
                return;
            }
        }
        H5CacheReportManager.get().cdnRequest(action);
        final OfflineItem finalOfflineItem = item;
        // The manifest is parsed inside JsonCallback, and the handling runs on ThreadPoolUtil's
        // executor, where a throwable releases the busy flag and is logged.
        OkHttpUtils.get().url(mConfig.getCdnJson()).build().execute(new JsonCallback<OfflineInfo<OfflineItem>>(new TypeToken<OfflineInfo<OfflineItem>>() {
        }) {
            @Override
            public void onResponse(final OfflineInfo<OfflineItem> response, int id) {
                ThreadPoolUtil.getInstance.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handleMd5Result(response, finalOfflineItem);
                        } catch (Throwable e) {
                            isBusy.set(false);
                            LogUtils.e(TAG, e.toString());
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                isBusy.set(false);
                LogUtils.e(TAG, "check package list md5:" + e.toString());
            }
        });
    }


    /**
     * Takes one of two paths: with no target or a preload target it walks the whole manifest,
     * otherwise it reconciles only the manifest entry whose id matches the target.
     */
    private void handleMd5Result(OfflineInfo<OfflineItem> response, OfflineItem offlineItem) {
        try {
            if (response == null || response.getModule() == null) {
                isBusy.set(false);
                return;
            }

            if (offlineItem == null || offlineItem.isPreload()) {
                List<OfflineQueryItem> cacheList = new ArrayList<>();
                for (OfflineItem item : response.getModule()) {
                    if (item == null) {
                        continue;
                    }
                    // Only entries with platform 0 or 1 are reconciled, and their local copy is
                    // looked up by host plus path.
                    if (item.getPlatform() == 0 || item.getPlatform() == 1) {
                        String key = item.getHost() + item.getPath();
                        OfflineItem local = H5CacheVersionSettings.get().getValue(key);
                        // A module unknown locally is stored with version 0 and marked present; it
                        // is queried with version "0" only if it is preload and of type "online",
                        // so any package version counts as newer.
                        if (local == null) {
                            item.setVersion(0L);
                            item.setHas(true);
                            if (item.isPreload() && item.getType().equals("online")) {
                                cacheList.add(new OfflineQueryItem(item.getId(), "0"));
                            }
                            H5CacheVersionSettings.get().add(item);
                            continue;
                        }

                        // The inside flag from the manifest is written through the settings and
                        // onto the local object.
                        H5CacheVersionSettings.get().changeInside(item);

                        local.setHas(true);
                        local.setInside(item.isInside());
                        // Equal versions need no package; only a differing type is copied across.
                        if (local.getVersion() == item.getVersion()) {
                            if (!local.getType().equals(item.getType())) {
                                H5CacheVersionSettings.get().changeType(item);
                            }
                            continue;
                        }
                        // An older local entry is queried only for preload modules not of type
                        // "offline" once its delay time has passed; for example local version 3,
                        // manifest version 5 and a past delay give the query item (id, "3").
                        if (item.isPreload() && !item.getType().equals("offline")
                                && local.getVersion() < item.getVersion()
                                && local.getDelay() < System.currentTimeMillis()) {
                            cacheList.add(new OfflineQueryItem(item.getId(), local.getVersion() + ""));
                        }
                    }
                }

                // Entries flagged present during the walk have the flag reset for the next round;
                // unflagged ones, absent from the manifest or skipped by the platform check, are
                // removed. With local modules A and B and only A listed, A is kept and B dropped.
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

                // An empty list releases the busy flag inside getH5Pkg; otherwise the flag stays
                // set until the package request finishes.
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
                        // A newer online version whose delay has passed triggers a one-item query,
                        // for example stored version 2 against manifest version 4 sends (id, "2");
                        // the busy flag is left for getH5Pkg's callbacks to clear.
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

                        isBusy.set(false);
                        H5CacheVersionSettings.get().sync();
                        return;
                    }
                }

                //moduleList无对应id项
                H5CacheVersionSettings.get().remove(offlineItem);
                isBusy.set(false);
            }

            // Persists the changes made by the full walk or by removing an unmatched target.
            H5CacheVersionSettings.get().sync();
        } catch (Throwable e) {
            isBusy.set(false);
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Serialises an OfflineQuery built from the config and the items, posts it to the package URL,
     * and hands the parsed reply to handlePackageListResult on the thread pool.
     */
    private void getH5Pkg(List<OfflineQueryItem> cacheList) {
        if (cacheList == null || cacheList.size() == 0) {
            isBusy.set(false);
            //没有比本地版本高的
            return;
        }
        OfflineQuery offlineQuery = new OfflineQuery(mConfig, cacheList);
        String json = JSONUtils.toJSON(offlineQuery);
        OkHttpUtils.postString().url(mConfig.getH5PkgUrl()).content(json).mediaType(MediaType.parse("application/json; charset=utf-8")).build().execute(new JsonCallback<OfflineResponse<OfflineResponseItem>>(new TypeToken<OfflineResponse<OfflineResponseItem>>() {
        }) {
            @Override
            public void onResponse(final OfflineResponse<OfflineResponseItem> response, int id) {
                ThreadPoolUtil.getInstance.execute(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            handlePackageListResult(response);
                        } catch (Throwable e) {
                            isBusy.set(false);
                            LogUtils.e(TAG, e.toString());
                        }
                    }
                });
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // A failed package request only releases the busy flag, without logging.
                isBusy.set(false);
            }
        });
    }

    private void handlePackageListResult(OfflineResponse<OfflineResponseItem> response) {
        try {
            if (response == null || response.getData() == null || response.getData().size() == 0) {
                isBusy.set(false);
                return;
            }
            for (OfflineResponseItem item : response.getData()) {
                // Items the service did not hit are delayed instead of acted on.
                if (!item.isHit()) {
                    H5CacheVersionSettings.get().delay(item);
                    continue;
                }
                // "update" and "online" both start a download and report it, "offline" updates the
                // stored type, "remove" drops the entry, and any other type is ignored.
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

            // The flag is cleared before sync, so a later call may proceed while these downloads
            // run, though checkH5Cache still waits for the downloader to be idle.
            isBusy.set(false);
            H5CacheVersionSettings.get().sync();
        } catch (Throwable e) {
            isBusy.set(false);
            LogUtils.e(TAG, e.toString());
        }
    }

    /**
     * Turns the raw body into T using the Gson TypeToken it was built with; the anonymous
     * TypeToken subclasses at the call sites keep the full generic type.
     */
    private static abstract class JsonCallback<T> extends Callback<T> {
        TypeToken<T> typeToken;

        public JsonCallback(TypeToken<T> typeToken) {
            this.typeToken = typeToken;
        }

        @Override
        public final T parseNetworkResponse(Response response, int id) throws Exception {
            ResponseBody body = response.body();
            Objects.requireNonNull(body, "response body null");
            String content = body.string();
            LogUtils.i(TAG, "back: " + content);
            T result = JSONUtils.toObj(content, typeToken.getType());
            return result;
        }
    }
}
