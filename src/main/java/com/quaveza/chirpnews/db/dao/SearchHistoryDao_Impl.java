/*
 * Room's implementation of SearchHistoryDao. The constructor builds the insert adapter and the
 * shared DELETE statement once, and every later call reuses them. insert and deleteAll each run in
 * their own transaction on the caller's thread. findNewHistoryByTime returns LiveData that reruns
 * its query through the invalidation tracker whenever the SearchHistory table changes, and it maps
 * each cursor row into a new SearchHistory.
 */
package com.quaveza.chirpnews.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaveza.chirpnews.entity.SearchHistory;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchHistoryDao_Impl implements SearchHistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SearchHistory> __insertionAdapterOfSearchHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SearchHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchHistory = new EntityInsertionAdapter<SearchHistory>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) binds an id of 0 as NULL, so a new SearchHistory left at id 0 lets SQLite
        // choose the key. Any other id is inserted as given, and OR ABORT fails the statement on a
        // conflicting row.
        return "INSERT OR ABORT INTO `SearchHistory` (`id`,`key_word`,`search_time`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SearchHistory value) {
        stmt.bindLong(1, value.id);
        // bindString does not take null, so a missing keyword is bound as SQL NULL instead.
        if (value.keyWord == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.keyWord);
        }
        stmt.bindLong(3, value.searchTime);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SearchHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final SearchHistory searchHistory) {
    // This is a blocking DAO call, and Room throws here if it is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchHistory.insert(searchHistory);
      // endTransaction commits only if setTransactionSuccessful was reached; if the insert throws,
      // the row is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // The statement is released in the outer finally, so it goes back to the shared pool even
      // when the delete or the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SearchHistory>> findNewHistoryByTime() {
    final String _sql = "SELECT id, key_word, MAX(search_time) AS search_time FROM SearchHistory GROUP BY key_word ORDER BY search_time DESC";
    // The query takes no bind arguments; the statement lives as long as the callable and is
    // released in its finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes only SearchHistory, outside a transaction, and the callable reruns
    // each time that table is invalidated while the LiveData is active.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchHistory"}, false, new Callable<List<SearchHistory>>() {
      @Override
      public List<SearchHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfKeyWord = CursorUtil.getColumnIndexOrThrow(_cursor, "key_word");
          final int _cursorIndexOfSearchTime = CursorUtil.getColumnIndexOrThrow(_cursor, "search_time");
          final List<SearchHistory> _result = new ArrayList<SearchHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SearchHistory _item;
            _item = new SearchHistory();
            // With GROUP BY and MAX, SQLite takes the bare id from the row that holds the maximum:
            // rows (1,'a',100), (2,'a',300), (3,'b',200) give [(2,'a',300), (3,'b',200)].
            _item.id = _cursor.getInt(_cursorIndexOfId);
            if (_cursor.isNull(_cursorIndexOfKeyWord)) {
              _item.keyWord = null;
            } else {
              _item.keyWord = _cursor.getString(_cursorIndexOfKeyWord);
            }
            _item.searchTime = _cursor.getLong(_cursorIndexOfSearchTime);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
