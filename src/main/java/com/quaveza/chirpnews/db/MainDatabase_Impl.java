/*
 * Supplies the concrete Room database. It builds the SQLite open helper, defines the three tables,
 * checks an existing file's schema against them, and hands out one DAO instance per type. Room
 * calls createOpenHelper and createInvalidationTracker while initialising, and the open helper
 * then drives the delegate callbacks. On a fresh file the delegate creates the tables; otherwise
 * it validates the schema; on open it stores the database and starts change tracking. The DAO
 * getters and clearAllTables all work on this same instance, which each DAO receives as its
 * constructor argument.
 */
package com.quaveza.chirpnews.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quaveza.chirpnews.db.dao.PraisePersonCategoryDao;
import com.quaveza.chirpnews.db.dao.PraisePersonCategoryDao_Impl;
import com.quaveza.chirpnews.db.dao.PraiseSharesDao;
import com.quaveza.chirpnews.db.dao.PraiseSharesDao_Impl;
import com.quaveza.chirpnews.db.dao.SearchHistoryDao;
import com.quaveza.chirpnews.db.dao.SearchHistoryDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * @Description Room 数据库实现类
 */
@SuppressWarnings("unchecked")
public final class MainDatabase_Impl extends MainDatabase {

    /**
     * Each DAO field is volatile, so a thread that skips the lock in its getter still sees a fully
     * built instance written by another thread.
     */
    private volatile PraisePersonCategoryDao _praisePersonCategoryDao;

    private volatile PraiseSharesDao _praiseSharesDao;

    private volatile SearchHistoryDao _searchHistoryDao;

    public MainDatabase_Impl() {
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 2 passed to the delegate is the schema version. The two hash strings after the
        // delegate are what RoomOpenHelper compares with the identity stored in room_master_table
        // when it opens a file.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the opened database in the shared field, then starts change tracking on
                // it before any registered callback sees it.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
                // Runs the registered callbacks only; the tables themselves come from
                // createAllTables.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Column types and nullability here must match onValidateSchema exactly. Each NOT
                // NULL column is declared not-null there, and each primary key has position 1, or
                // validation fails on the next open.
                db.execSQL("CREATE TABLE IF NOT EXISTS `PraisePersonCategory` (`category_id` TEXT NOT NULL, `category_name` TEXT, PRIMARY KEY(`category_id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `PraiseSharesSelect` (`stock_code` TEXT NOT NULL, `stock_name` TEXT, `stock_type` TEXT, `today_open` REAL NOT NULL, `increase_rate` REAL NOT NULL, `increase_value` REAL NOT NULL, `yesterday_close` REAL NOT NULL, `current_price` REAL NOT NULL, `today_top_price` REAL NOT NULL, `today_lowest_price` REAL NOT NULL, PRIMARY KEY(`stock_code`))");
                // AUTOINCREMENT keeps ids from being reused after rows are deleted, and the NOT
                // NULL primary key guarantees every row has an id.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SearchHistory` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `key_word` TEXT, `search_time` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the schema identity that RoomOpenHelper reads back on later opens.
                // INSERT OR REPLACE keeps exactly one such row.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'be3dc4a8fdaa694fb5a3248cdb9ede5a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only the three entity tables are dropped and room_master_table stays. Registered
                // callbacks are told afterwards through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `PraisePersonCategory`");
                db.execSQL("DROP TABLE IF EXISTS `PraiseSharesSelect`");
                db.execSQL("DROP TABLE IF EXISTS `SearchHistory`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Drops full-text-search sync triggers before migrating, although none of these
                // three tables is created as a full-text table.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Builds the expected shape of each table and compares it with what TableInfo.read
                // finds in the file. The first table that differs ends validation with a message
                // listing the expected and found shapes. The Column arguments are name, type,
                // not-null, primary key position, default value and origin.
                final HashMap<String, TableInfo.Column> _columnsPraisePersonCategory = new HashMap<String, TableInfo.Column>(2);
                _columnsPraisePersonCategory.put("category_id", new TableInfo.Column("category_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraisePersonCategory.put("category_name", new TableInfo.Column("category_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPraisePersonCategory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPraisePersonCategory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPraisePersonCategory = new TableInfo("PraisePersonCategory", _columnsPraisePersonCategory, _foreignKeysPraisePersonCategory, _indicesPraisePersonCategory);
                final TableInfo _existingPraisePersonCategory = TableInfo.read(db, "PraisePersonCategory");
                // For example, if category_id in the file lacks NOT NULL, it reads back as
                // not-null false. The equals check then fails and validation returns false before
                // the other two tables are checked.
                if (!_infoPraisePersonCategory.equals(_existingPraisePersonCategory)) {
                    return new RoomOpenHelper.ValidationResult(false, "PraisePersonCategory(com.quaveza.chirpnews.entity.PraisePersonCategory).\n"
                            + " Expected:\n" + _infoPraisePersonCategory + "\n"
                            + " Found:\n" + _existingPraisePersonCategory);
                }
                final HashMap<String, TableInfo.Column> _columnsPraiseSharesSelect = new HashMap<String, TableInfo.Column>(10);
                _columnsPraiseSharesSelect.put("stock_code", new TableInfo.Column("stock_code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("stock_name", new TableInfo.Column("stock_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("stock_type", new TableInfo.Column("stock_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("today_open", new TableInfo.Column("today_open", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("increase_rate", new TableInfo.Column("increase_rate", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("increase_value", new TableInfo.Column("increase_value", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("yesterday_close", new TableInfo.Column("yesterday_close", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("current_price", new TableInfo.Column("current_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("today_top_price", new TableInfo.Column("today_top_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsPraiseSharesSelect.put("today_lowest_price", new TableInfo.Column("today_lowest_price", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysPraiseSharesSelect = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesPraiseSharesSelect = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoPraiseSharesSelect = new TableInfo("PraiseSharesSelect", _columnsPraiseSharesSelect, _foreignKeysPraiseSharesSelect, _indicesPraiseSharesSelect);
                final TableInfo _existingPraiseSharesSelect = TableInfo.read(db, "PraiseSharesSelect");
                if (!_infoPraiseSharesSelect.equals(_existingPraiseSharesSelect)) {
                    return new RoomOpenHelper.ValidationResult(false, "PraiseSharesSelect(com.quaveza.chirpnews.entity.PraiseSharesSelect).\n"
                            + " Expected:\n" + _infoPraiseSharesSelect + "\n"
                            + " Found:\n" + _existingPraiseSharesSelect);
                }
                final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
                _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("key_word", new TableInfo.Column("key_word", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSearchHistory.put("search_time", new TableInfo.Column("search_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoSearchHistory = new TableInfo("SearchHistory", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
                final TableInfo _existingSearchHistory = TableInfo.read(db, "SearchHistory");
                if (!_infoSearchHistory.equals(_existingSearchHistory)) {
                    return new RoomOpenHelper.ValidationResult(false, "SearchHistory(com.quaveza.chirpnews.entity.SearchHistory).\n"
                            + " Expected:\n" + _infoSearchHistory + "\n"
                            + " Found:\n" + _existingSearchHistory);
                }
                // Reached only when all three tables match their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "be3dc4a8fdaa694fb5a3248cdb9ede5a", "9303992d9ca0a98f45d4d0cb2dfd0616");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name).callback(_openCallback).build();
        // The helper factory taken from the configuration decides the concrete SQLite helper; this
        // method supplies only the file name and the callback.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Both maps are empty because there are no full-text shadow tables and no database views,
        // so only the three named tables are watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables,
                "PraisePersonCategory","PraiseSharesSelect","SearchHistory");
    }

    @Override
    public void clearAllTables() {
        // Refuses to run on the main thread, since the deletes, checkpoint and VACUUM all block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All three deletes share one transaction, so either every table is emptied or, if a
            // statement throws, none is.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `PraisePersonCategory`");
            _db.execSQL("DELETE FROM `PraiseSharesSelect`");
            _db.execSQL("DELETE FROM `SearchHistory`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Runs after endTransaction, so the checkpoint and VACUUM see the committed deletes.
            // VACUUM cannot run inside a transaction, so the inTransaction check skips it when the
            // caller already holds an outer transaction.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public PraisePersonCategoryDao praisePersonCategoryDao() {
        // Uses double-checked locking. The unlocked read serves the common case, and the second
        // check inside the lock stops two threads that both saw null from creating two DAOs. The
        // other two getters follow the same pattern.
        if (_praisePersonCategoryDao != null) {
            return _praisePersonCategoryDao;
        } else {
            synchronized(this) {
                if(_praisePersonCategoryDao == null) {
                    _praisePersonCategoryDao = new PraisePersonCategoryDao_Impl(this);
                }
                return _praisePersonCategoryDao;
            }
        }
    }

    @Override
    public PraiseSharesDao praiseSharesDao() {
        if (_praiseSharesDao != null) {
            return _praiseSharesDao;
        } else {
            synchronized(this) {
                if(_praiseSharesDao == null) {
                    _praiseSharesDao = new PraiseSharesDao_Impl(this);
                }
                return _praiseSharesDao;
            }
        }
    }

    @Override
    public SearchHistoryDao doSearchHistoryDao() {
        if (_searchHistoryDao != null) {
            return _searchHistoryDao;
        } else {
            synchronized(this) {
                if(_searchHistoryDao == null) {
                    _searchHistoryDao = new SearchHistoryDao_Impl(this);
                }
                return _searchHistoryDao;
            }
        }
    }
}
