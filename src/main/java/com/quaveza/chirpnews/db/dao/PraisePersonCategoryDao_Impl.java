/*
 * Backs the category DAO with Room. insertAll writes rows through a prepared INSERT OR REPLACE
 * adapter inside one transaction, and getAll returns LiveData whose query reruns when Room's
 * invalidation tracker reports a change to the table. Both paths share the RoomDatabase passed to
 * the constructor and must agree on the two columns, category_id and category_name, which are
 * mapped to and from nullable strings.
 */
package com.quaveza.chirpnews.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quaveza.chirpnews.entity.PraisePersonCategory;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PraisePersonCategoryDao_Impl implements PraisePersonCategoryDao {
  private final RoomDatabase __db;

  // Built once per DAO instance, so every insertAll call reuses the same statement text and
  // binding logic.
  private final EntityInsertionAdapter<PraisePersonCategory> __insertionAdapterOfPraisePersonCategory;

  public PraisePersonCategoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPraisePersonCategory = new EntityInsertionAdapter<PraisePersonCategory>(__db) {
      @Override
      protected String createQuery() {
        // A conflicting row is replaced by the new values. Arguments are inserted in order, so
        // when two entries in one call conflict, the later one remains.
        return "INSERT OR REPLACE INTO `PraisePersonCategory` (`category_id`,`category_name`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PraisePersonCategory value) {
        // Placeholders are 1-based and follow the column list: 1 is category_id and 2 is
        // category_name. Nulls are bound explicitly so that no value is left over from a previous
        // row.
        if (value.categoryId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.categoryId);
        }
        if (value.categoryName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.categoryName);
        }
      }
    };
  }

  @Override
  public void insertAll(final PraisePersonCategory... categories) {
    // Throws if called from inside a suspending transaction, where this blocking transaction would
    // not belong.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any insert throws, setTransactionSuccessful is skipped and endTransaction rolls back
      // every row of this call. An empty array commits nothing.
      __insertionAdapterOfPraisePersonCategory.insert(categories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<PraisePersonCategory>> getAll() {
    final String _sql = "SELECT * FROM PraisePersonCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The rows are queried again whenever the PraisePersonCategory table changes while the
    // LiveData has active observers; false means the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"PraisePersonCategory"}, false, new Callable<List<PraisePersonCategory>>() {
      @Override
      public List<PraisePersonCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Throws if either column is missing from the result, rather than reading from a wrong
          // index.
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "category_id");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "category_name");
          // The list is presized to the row count; an empty table yields an empty list, not null.
          final List<PraisePersonCategory> _result = new ArrayList<PraisePersonCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PraisePersonCategory _item;
            _item = new PraisePersonCategory();
            // A null column stays null on the item instead of becoming an empty string.
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _item.categoryId = null;
            } else {
              _item.categoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            if (_cursor.isNull(_cursorIndexOfCategoryName)) {
              _item.categoryName = null;
            } else {
              _item.categoryName = _cursor.getString(_cursorIndexOfCategoryName);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is finalized, because
        // every rerun reuses it.
        _statement.release();
      }
    });
  }

  // Empty because both columns map directly to strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
