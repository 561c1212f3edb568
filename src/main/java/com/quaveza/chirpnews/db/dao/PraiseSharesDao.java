package com.quaveza.chirpnews.db.dao;

import androidx.room.Dao;

/**
 * @Description 自选股的本地表 PraiseSharesSelect; no query of it is used yet.
 */
@Dao
public interface PraiseSharesDao {
}
