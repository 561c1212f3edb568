/*
 * Room's implementation of PraiseSharesDao, which declares no queries: it only keeps the database
 * it is built with and reports that it needs no type converters.
 */
package com.quaveza.chirpnews.db.dao;

import androidx.room.RoomDatabase;

import java.lang.Class;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PraiseSharesDao_Impl implements PraiseSharesDao {
  private final RoomDatabase __db;

  public PraiseSharesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
