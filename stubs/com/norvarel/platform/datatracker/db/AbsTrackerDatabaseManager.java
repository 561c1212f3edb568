// Stand-in for the data tracker SDK (com.norvarel.platform.datatracker), a vendor SDK not served: a
// tracker's SQLite store. The subclass gives the helper, the SQL pieces and the row mapping; tables
// are made on demand, saves run on the subclass's scheduler, reads and deletes where called.
package com.norvarel.platform.datatracker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norvarel.framework.core.utils.ProcessUtil;
import com.norvarel.platform.datatracker.TrackEvent;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

public abstract class AbsTrackerDatabaseManager<E extends TrackEvent> {

    public interface OnSQLiteOperationListener {
        void onFailed(List data);
    }

    protected abstract ExecutorService getScheduler();

    protected abstract SQLiteOpenHelper getSQLiteOpenHelper();

    protected abstract String getCreateSQL(String tableName);

    protected abstract void insertTrackEvent(SQLiteDatabase db, String tableName, List<E> events);

    protected abstract String getQuerySQL(String tableName, long[] redundancyIds);

    protected abstract List<E> getQueryTrackEvents(Cursor cursor);

    protected abstract String[] whereArgs(long[] ids);

    protected abstract String getDatabaseName();

    protected abstract String whereClause();

    protected abstract String getQueryOrderBy();

    /** getDatabaseName(), after the process's name and "_" outside the main process. */
    protected String getDbName(Context context) {
        return ProcessUtil.isMainProcess(context) ? getDatabaseName()
                : ProcessUtil.getProcessName(context).replace(':', '_') + "_" + getDatabaseName();
    }

    public void createTable(String tableName) {
        getSQLiteOpenHelper().getWritableDatabase().execSQL(getCreateSQL(tableName));
    }

    /** Saves on the scheduler; the listener gets the event when the database can't be written. */
    public void saveLocal(String tableName, E event, OnSQLiteOperationListener listener) {
        getScheduler().execute(() -> {
            List<E> events = Collections.singletonList(event);
            try {
                insertTrackEvent(getSQLiteOpenHelper().getWritableDatabase(), tableName, events);
            } catch (Exception e) {
                if (listener != null) {
                    listener.onFailed(events);
                }
            }
        });
    }

    /** Up to count events in getQueryOrderBy() order; null when none or on error. */
    public List<E> query(String tableName, int count, long[] redundancyIds) {
        try (Cursor cursor = getSQLiteOpenHelper().getReadableDatabase().query(tableName, null,
                getQuerySQL(tableName, redundancyIds), null, null, null, getQueryOrderBy(), String.valueOf(count))) {
            return getQueryTrackEvents(cursor);
        } catch (Exception e) {
            return null;
        }
    }

    /** Deletes the rows in one transaction; false when it fails. */
    public boolean delete(String tableName, long[] ids) {
        SQLiteDatabase db;
        try {
            db = getSQLiteOpenHelper().getWritableDatabase();
        } catch (Exception e) {
            return false;
        }
        db.beginTransaction();
        try {
            for (String id : whereArgs(ids)) {
                db.delete(tableName, whereClause(), new String[]{id});
            }
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            db.endTransaction();
        }
    }
}
