/*
 * Defines the schema of a SQLite event log table and a version-1 open helper that creates it in
 * onCreate. The row id autoincrements, and the data column holds each event's JSON text.
 */
package com.norvarel.open.webcache.prometheus;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class PrometheusDatabaseHelper extends SQLiteOpenHelper {
    static String CREATE_SQL = "CREATE TABLE IF NOT EXISTS logs (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "log_id TEXT NOT NULL," +
            "event_time LONG," +
            "version_name TEXT," +
            "version_code TEXT," +
            "network_type TEXT," +
            "data TEXT)";
    static final String TABLE_NAME = "logs";
    static final String DB_NAME = "prometheus_data_tracker.db";
    //id
    static final String COLUMN_ID = "_id";
    //日志id
    static final String COLUMN_LOG_ID = "log_id";
    //事件时间
    static final String COLUMN_EVENT_TIME = "event_time";
    //版本
    static final String COLUMN_VERSION_CODE = "version_code";
    //版本号
    static final String COLUMN_VERSION_NAME = "version_name";
    //网络类型
    static final String COLUMN_NETWORK_TYPE = "network_type";
    //具体数据
    static final String COLUMN_DATA = "data";

    /**
     * Passing this handler to the helper replaces the framework's default corruption handling, so
     * on corruption nothing is done and the database file is left in place.
     */
    private static DatabaseErrorHandler handler = new DatabaseErrorHandler() {
        @Override
        public void onCorruption(SQLiteDatabase sqLiteDatabase) {

        }
    };

    public PrometheusDatabaseHelper(Context context, String name) {
        // Schema version is fixed at 1 and no cursor factory is used; the file name comes from the
        // caller rather than from DB_NAME.
        super(context, name, null, 1, handler);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
