/*
 * Keeps Prometheus events in a SQLite table until they are posted, then deletes them, using the
 * shared PrometheusDatabaseManager and its single-thread executor. The table name and the
 * SharedPreferences key are both built from the process and the strategy settings, so each
 * combination gets its own table and its own record. That record lists row ids whose deletion
 * failed: batch reads skip those ids, and the next clear retries them along with the newly sent
 * rows. The record is emptied only after a successful delete. Saves that fail are forwarded to the
 * backup tracker service.
 */
package com.norvarel.open.webcache.prometheus;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.inno.innosdk.pb.InnoMain;
import com.norvarel.framework.core.common.App;
import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.open.webcache.H5CacheManager;
import com.norvarel.platform.datatracker.DataTracker;
import com.norvarel.platform.datatracker.IStrategy;
import com.norvarel.platform.datatracker.TrackEvent;
import com.norvarel.platform.datatracker.TrackerService;
import com.norvarel.platform.datatracker.db.AbsTrackerDatabaseManager;
import com.norvarel.platform.datatracker.service.AbsTrackerService;
import com.norvarel.platform.datatracker.utils.TrackerLog;
import com.norvarel.platform.datatracker.utils.TrackerUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.concurrent.ExecutorService;

/**
 * Prometheus统计服务
 */
public class PrometheusTrackerService extends AbsTrackerService<PrometheusEvent> {

    private static final String TAG = PrometheusTrackerService.class.getSimpleName();

    private static final String TABLE_NAME = "prometheus_logs";
    private static final String SHARED_PREFERENCES_NAME = "prometheus_data_tracker_shared_preferences";
    private static final String KEY_CMD_TRACKER_EVENT = "key_prometheus_tracker_event";

    private SharedPreferences mSharedPreferences;

    /**
     * SharedPreferences key holding the comma-separated list of row ids still waiting to be
     * deleted.
     */
    private final String mTrackerEventSettings;
    private final String mTableName;

    public PrometheusTrackerService(Context context, IStrategy strategy, TrackerService backupTrackerService) {
        super(context, strategy, backupTrackerService);

        // The table is created at construction, so later saves and queries can rely on it existing
        // under mTableName.
        mSharedPreferences = context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        mTableName = getStrategyKey(context, strategy, TABLE_NAME);
        mTrackerEventSettings = getStrategyKey(context, strategy, KEY_CMD_TRACKER_EVENT);
        PrometheusDatabaseManager.getInstance(context).createTable(mTableName);
    }

    /**
     * Appends a process suffix outside the main process, then the strategy's max count, period and
     * batch size. Example: in the main process with max 50, period 30 and batch 20,
     * "prometheus_logs" becomes "prometheus_logs_max50_period30_batch20"; with no strategy those
     * parts are left off.
     */
    private String getStrategyKey(Context context, IStrategy strategy, String key) {
        if (!ProcessUtil.runInMainProcess(context)) {
            String processName = getProcessNameSuffix(ProcessUtil.getProcessName(context));
            if (!TextUtils.isEmpty(processName)) {
                key = key + "_" + processName;
            }
        }

        if (strategy == null) {
            return key;
        }

        key = key +
                "_max" + strategy.getPostMaxEventCount(
        ) + "_period" + strategy.getPostPeriodSeconds() + "_batch" + strategy.getBatchEventCount();
        return key;
    }

    @Override
    protected ExecutorService getTrackerScheduler() {
        // Same executor as the database manager, so tracker tasks and database tasks run one after
        // another on a single thread.
        return PrometheusDatabaseManager.sDBSchedulers;
    }

    @Override
    protected boolean addTrackEvent(PrometheusEvent event) {
        // Returns true whatever the save outcome; a failed save is reported only through this
        // listener, which passes the rows to the backup service when there is one.
        PrometheusDatabaseManager.getInstance(mContext).saveLocal(mTableName, event, new AbsTrackerDatabaseManager.OnSQLiteOperationListener() {
            @Override
            public void onFailed(List data) {
                TrackerService backupTrackerService = getBackupTrackerService();
                if (backupTrackerService == null) {
                    return;
                }
                backupTrackerService.onEvent(data);
            }
        });
        return true;
    }

    @Override
    protected List<PrometheusEvent> getBatchTrackEvents(int batchEventCount) {
        // Ids recorded after a failed delete are passed as redundancy ids, which the manager's
        // getQuerySQL excludes with a not in filter, so rows still awaiting deletion are not
        // returned again.
        long[] trackEvents = getTrackerEvents();
        if (DataTracker.isDebug()) {
            TrackerLog.d(TAG, "get batch track events and redundancy ids = " + Arrays.toString(trackEvents));
        }
        return PrometheusDatabaseManager.getInstance(mContext).query(mTableName, batchEventCount, trackEvents);
    }

    @Override
    protected boolean clearTrackEvents(List<PrometheusEvent> events) {
        // Returns false when no event yields a row id, for example a null list or one holding only
        // null events.
        ArrayList<Long> ids = getDbIds(events);

        if (ids == null || ids.size() == 0) {
            return false;
        }

        // Previously failed ids are merged in so that one delete retries them. Example: with sent
        // rows 4 and 5 and "1,2," stored, the delete targets 4, 5, 1 and 2; on failure "4,5,1,2,"
        // replaces the stored list.
        ArrayList<Long> redundancy = getTrackerEventList();
        if (redundancy != null && !redundancy.isEmpty()) {
            ids.addAll(redundancy);
        }

        long[] dbIds = toLongArray(ids);

        if (DataTracker.isDebug()) {
            TrackerLog.d(TAG, "clear track events ids = " + Arrays.toString(dbIds));
        }

        boolean success = PrometheusDatabaseManager.getInstance(mContext).delete(mTableName, dbIds);
        if (success) {
            resetTrackerEvents();
        } else {
            setTrackerEvents(dbIds);
        }

        return success;
    }

    @Override
    protected PrometheusEvent make(Map<String, Object> map) {
        return new PrometheusEvent(map);
    }

    @Override
    protected String getServerAddress() {
        return H5CacheManager.get().getH5CacheConfig().getPrometheusReportUrl();
    }

    @Override
    protected HashMap<String, String> getPostHead(String requestURL, String jsonString) {
        HashMap<String, String> headerMap = TrackerUtils.getCmdPostHead(requestURL, jsonString);
        headerMap.put("TUID", getTuid(App.get()));
        headerMap.put("Content-Type", "application/json; charset=utf-8");
        return headerMap;
    }

    @Override
    protected HashMap<String, String> getPostHead(String cmdVersion, String requestURL, boolean useTrackerV3) {
        return getPostHead(cmdVersion, requestURL);
    }


    static String getTuid(Context application) {
        if (application == null) {
            return "0";
        }
        return InnoMain.loadTuid(application);
    }

    /**
     * Returns null for null or empty input, skips null entries and keeps list order.
     */
    private ArrayList<Long> getDbIds(List<PrometheusEvent> events) {
        if (events == null || events.isEmpty()) {
            return null;
        }

        ArrayList<Long> ids = new ArrayList<>();
        for (int index = 0; index < events.size(); index++) {
            TrackEvent event = events.get(index);
            if (event == null) {
                continue;
            }
            ids.add(event.getDbId());
        }

        return ids;
    }


    /**
     * Reopens the preferences when the field is null and a context exists; returns null otherwise.
     */
    private SharedPreferences getSharedPreferences() {
        if (mSharedPreferences == null && mContext != null) {
            mSharedPreferences = mContext.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE);
        }
        return mSharedPreferences;
    }

    /**
     * Parses the stored list into an array. StringTokenizer skips empty tokens, so the trailing
     * comma written by setTrackerEvents is harmless: "4,5," gives [4, 5]. Any token that fails to
     * parse makes the whole result null.
     */
    private long[] getTrackerEvents() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return null;
        }

        String settings = sharedPreferences.getString(mTrackerEventSettings, "");
        if (TextUtils.isEmpty(settings)) {
            return null;
        }

        StringTokenizer st = new StringTokenizer(settings, ",");
        long[] ids = null;
        try {
            long[] parsed = new long[st.countTokens()];
            int index = 0;

            while (st.hasMoreElements()) {
                long id = Long.parseLong(st.nextToken());
                parsed[index++] = id;
            }
            ids = parsed;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * Same parsing as getTrackerEvents but into an ArrayList, so clearTrackEvents can append the
     * ids to its own list.
     */
    private ArrayList<Long> getTrackerEventList() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return null;
        }

        String settings = sharedPreferences.getString(mTrackerEventSettings, "");
        if (TextUtils.isEmpty(settings)) {
            return null;
        }

        StringTokenizer st = new StringTokenizer(settings, ",");
        ArrayList<Long> ids = null;
        try {
            ArrayList<Long> parsed = new ArrayList<>();

            while (st.hasMoreElements()) {
                long id = Long.parseLong(st.nextToken());
                parsed.add(id);
            }
            ids = parsed;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ids;
    }

    /**
     * Null or empty input yields null rather than an empty array.
     */
    private long[] toLongArray(List<Long> trackEventList) {
        if (trackEventList == null || trackEventList.isEmpty()) {
            return null;
        }

        int size = trackEventList.size();
        long[] result = new long[size];

        for (int index = 0; index < size; index++) {
            result[index] = trackEventList.get(index);
        }

        return result;
    }

    /**
     * Skips the write when the stored list is already empty; commit writes synchronously.
     */
    private void resetTrackerEvents() {
        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return;
        }

        String settings = sharedPreferences.getString(mTrackerEventSettings, "");
        if (TextUtils.isEmpty(settings)) {
            //空数据，无需重置
            return;
        }

        sharedPreferences.edit().putString(mTrackerEventSettings, "").commit();
    }

    /**
     * Writes each id followed by a comma, so [4, 5] becomes "4,5,"; null or empty input leaves the
     * stored list as it was.
     */
    private void setTrackerEvents(long[] dbIds) {
        if (dbIds == null || dbIds.length == 0) {
            return;
        }

        StringBuilder sb = new StringBuilder();
        for (int index = 0; index < dbIds.length; index++) {
            sb.append(dbIds[index]).append(",");
        }

        SharedPreferences sharedPreferences = getSharedPreferences();
        if (sharedPreferences == null) {
            return;
        }

        sharedPreferences.edit().putString(mTrackerEventSettings, sb.toString()).commit();
    }
}
