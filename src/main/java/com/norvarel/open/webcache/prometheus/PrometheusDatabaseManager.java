/*
 * Stores tracker events in SQLite tables and reads them back, supplying the schema, insert,
 * query-filter, row-mapping and delete-clause hooks that the shared tracker database base class
 * needs. A shared instance from getInstance owns the open helper. getScheduler hands the base
 * class the single-thread executor sDBSchedulers, which PrometheusTrackerService also uses, so
 * work submitted there runs one task at a time in order. Rows are written with the event's JSON in
 * the data column. They come back as PrometheusEvent objects whose JSON log id is suffixed with
 * the row id.
 */
package com.norvarel.open.webcache.prometheus;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvarel.platform.datatracker.TrackEvent;
import com.norvarel.platform.datatracker.db.AbsTrackerDatabaseManager;
import com.norvarel.platform.datatracker.utils.TrackerLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class PrometheusDatabaseManager extends AbsTrackerDatabaseManager<PrometheusEvent> {

    private static volatile PrometheusDatabaseManager instance = null;

    private PrometheusDatabaseHelper mDatabaseHelper;

    /**
     * Names each worker thread with a counter starting at 1, giving ..._db_1, ..._db_2; the
     * AtomicInteger keeps the numbers unique even if threads are created concurrently.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "prometheus_dataTracker_db_" + mCount.getAndIncrement());
        }
    };

    /**
     * Single-thread executor returned by both this manager's getScheduler and
     * PrometheusTrackerService.getTrackerScheduler, so database and tracker work submitted to it
     * runs serially on one thread.
     */
    public static ExecutorService sDBSchedulers = Executors.newSingleThreadExecutor(sThreadFactory);

    /**
     * Double-checked locking: the volatile field lets the unlocked fast path see a fully built
     * instance, and the second null check inside the lock stops two racing callers from both
     * constructing one. Only the first caller's context is used.
     */
    public static PrometheusDatabaseManager getInstance(Context context) {
        if (instance != null) {
            return instance;
        }

        synchronized (PrometheusDatabaseManager.class) {
            if (instance == null) {
                instance = new PrometheusDatabaseManager(context);
            }
        }
        return instance;
    }

    public PrometheusDatabaseManager(Context context) {
        mDatabaseHelper = new PrometheusDatabaseHelper(context, getDbName(context));
    }

    @Override
    protected ExecutorService getScheduler() {
        return sDBSchedulers;
    }

    @Override
    protected SQLiteOpenHelper getSQLiteOpenHelper() {
        return mDatabaseHelper;
    }

    @Override
    protected String getCreateSQL(String tableName) {
        // Builds a schema with the same column layout as the helper's CREATE_SQL but under the
        // given table name, so every tracker table gets identical columns.
        final String format = "CREATE TABLE IF NOT EXISTS %s\n" +
                "(\n" +
                "%s INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "%s TEXT NOT NULL,\n" +
                "%s LONG,\n" +
                "%s TEXT,\n" +
                "%s TEXT,\n" +
                "%s TEXT,\n" +
                "%s TEXT\n" +
                ")";
        return String.format(format, tableName,
                PrometheusDatabaseHelper.COLUMN_ID, PrometheusDatabaseHelper.COLUMN_LOG_ID,
                PrometheusDatabaseHelper.COLUMN_EVENT_TIME, PrometheusDatabaseHelper.COLUMN_VERSION_NAME,
                PrometheusDatabaseHelper.COLUMN_VERSION_CODE, PrometheusDatabaseHelper.COLUMN_NETWORK_TYPE,
                PrometheusDatabaseHelper.COLUMN_DATA);
    }

    @Override
    protected void insertTrackEvent(SQLiteDatabase db, String tableName, List<PrometheusEvent> events) {
        // Null or empty input inserts nothing; each event becomes one row, with version code
        // stored as text and the whole event serialized into data. A failed insert returns -1,
        // which is only logged before the loop continues.
        if (events != null && !events.isEmpty()) {
            for (TrackEvent event : events) {
                ContentValues values = new ContentValues();
                values.put(PrometheusDatabaseHelper.COLUMN_LOG_ID, event.getLogId());
                values.put(PrometheusDatabaseHelper.COLUMN_EVENT_TIME, event.getEventTime());
                values.put(PrometheusDatabaseHelper.COLUMN_VERSION_NAME, event.getVersionName());
                values.put(PrometheusDatabaseHelper.COLUMN_VERSION_CODE, String.valueOf(event.getVersionCode()));
                values.put(PrometheusDatabaseHelper.COLUMN_NETWORK_TYPE, event.getNetworkType());
                values.put(PrometheusDatabaseHelper.COLUMN_DATA, event.toJson());
                long rowId = db.insert(tableName, null, values);
                TrackerLog.d("zzzzz", "TrackerDatabaseManager 插入行号：" + rowId);
            }
        }
    }

    /**
     * Returns a WHERE clause, not a full statement: it matches rows whose version_name equals the
     * smallest version_name in the table, minus any redundancy ids. Example: ids {3, 7} give "[3,
     * 7]" from Arrays.toString, the brackets are cut to "3, 7", and the clause ends in "and _id
     * not in (3, 7)".
     */
    @Override
    protected String getQuerySQL(String tableName, long[] redundancyIds) {
        StringBuilder query = new StringBuilder();
        query.append("select").append(" ").append(PrometheusDatabaseHelper.COLUMN_VERSION_NAME).append(" from ").append(tableName).append(" order by ")
                .append(PrometheusDatabaseHelper.COLUMN_VERSION_NAME).append(" limit 1");

        StringBuilder where = new StringBuilder();
        where.append(PrometheusDatabaseHelper.COLUMN_VERSION_NAME).append("=(");
        where.append(query);
        where.append(")");

        if (redundancyIds != null && redundancyIds.length > 0) {
            final String source = Arrays.toString(redundancyIds);
            String ids = source.substring(1, source.length() - 1);
            where.append(" and ");
            where.append("_id");
            where.append(" not in (");
            where.append(ids);
            where.append(")");
        }

        return where.toString();
    }

    @Override
    protected List<PrometheusEvent> getQueryTrackEvents(Cursor cursor) {
        // Returns null, not an empty list, when the cursor is null, closed or empty; otherwise it
        // maps every row from the first onward.
        if (cursor != null && !cursor.isClosed() && cursor.moveToFirst()) {
            List<PrometheusEvent> events = new ArrayList<>(32);

            do {
                long dbId = cursor.getLong(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_ID));
                String logId = cursor.getString(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_LOG_ID));
                long eventTime = cursor.getLong(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_EVENT_TIME));
                String versionName = cursor.getString(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_VERSION_NAME));
                String versionCode = cursor.getString(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_VERSION_CODE));
                String networkType = cursor.getString(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_NETWORK_TYPE));
                String data = cursor.getString(cursor.getColumnIndex(PrometheusDatabaseHelper.COLUMN_DATA));

                // The event keeps the stored log id, but its JSON payload gets log_id set to that
                // id joined with the row id; for example, "abc" and row 12 give "abc|12".
                String realLogId = getRealLogId(logId, dbId);
                String realData = addLogIdToData(realLogId, data);

                PrometheusEvent event = new PrometheusEvent(dbId, logId, versionName,
                        versionCode, eventTime, networkType, realData);
                events.add(event);
            } while (cursor.moveToNext());

            return events;
        }
        return null;
    }

    @Override
    protected String[] whereArgs(long[] ids) {
        // Converts each id to its decimal string, in order, as bind arguments for whereClause's
        // "_id = ? ".
        final int idCount = ids.length;
        String[] result = new String[idCount];
        for (int index = 0; index < idCount; index++) {
            result[index] = String.valueOf(ids[index]);
        }

        return result;
    }

    /**
     * If data does not parse as a JSON object, the exception is printed and the original string is
     * returned unchanged.
     */
    private String addLogIdToData(String realLogId, String data) {
        try {
            JSONObject item = new JSONObject(data);
            item.putOpt("log_id", realLogId);
            return item.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return data;
    }

    private String getRealLogId(String logId, long dbId) {
        return logId + "|" + dbId;
    }

    @Override
    protected String getDatabaseName() {
        return PrometheusDatabaseHelper.DB_NAME;
    }

    @Override
    protected String whereClause() {
        return PrometheusDatabaseHelper.COLUMN_ID + " = ? ";
    }

    @Override
    protected String getQueryOrderBy() {
        // Orders queried rows by the autoincrementing row id, which means insertion order.
        return PrometheusDatabaseHelper.COLUMN_ID;
    }
}
