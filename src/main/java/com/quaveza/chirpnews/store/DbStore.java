/*
 * Builds the single Room database "chirpnews" in init and hands it out from getMain, which returns
 * null until init has run.
 */
package com.quaveza.chirpnews.store;

import android.content.Context;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.quaveza.chirpnews.db.MainDatabase;

/**
 * 数据库存储类
 */
public class DbStore {

    private static MainDatabase MAIN_DB_INSTANCE;
    /**
     * Moves the schema from version 1 to 2 by creating SearchHistory; Room uses this path for that
     * step, and fallbackToDestructiveMigration rebuilds the database for gaps with no registered
     * migration.
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {

        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE 'SearchHistory' ('id'  INTEGER PRIMARY KEY  NOT NULL,'key_word' TEXT,'search_time' INTEGER  NOT NULL) ");
        }
    };

    public static void init(Context context) {
        MAIN_DB_INSTANCE = Room.databaseBuilder(context.getApplicationContext(), MainDatabase.class,"chirpnews")
                .fallbackToDestructiveMigration()
                .addMigrations(MIGRATION_1_2)
                .build();
    }

    public static MainDatabase getMain() {
        return MAIN_DB_INSTANCE;
    }
}
