/*
 * Declares the Room database and its three DAO accessors. The concrete subclass supplies each DAO,
 * creating it on the first call.
 */
package com.quaveza.chirpnews.db;

import androidx.room.RoomDatabase;

import com.quaveza.chirpnews.db.dao.PraisePersonCategoryDao;
import com.quaveza.chirpnews.db.dao.PraiseSharesDao;
import com.quaveza.chirpnews.db.dao.SearchHistoryDao;

/**
 * @Description Room 数据库类
 */
public abstract class MainDatabase extends RoomDatabase {

    public abstract PraisePersonCategoryDao praisePersonCategoryDao();

    public abstract PraiseSharesDao praiseSharesDao();

    public abstract SearchHistoryDao doSearchHistoryDao();

}
