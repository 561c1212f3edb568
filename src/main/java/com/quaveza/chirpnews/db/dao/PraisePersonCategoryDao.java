package com.quaveza.chirpnews.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.quaveza.chirpnews.entity.PraisePersonCategory;

import java.util.List;

/**
 * @Description 牛人分类的本地缓存
 */
@Dao
public interface PraisePersonCategoryDao {
    @Query("SELECT * FROM PraisePersonCategory")
    LiveData<List<PraisePersonCategory>> getAll();

    /**
     * A category already stored under the same id is replaced.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(PraisePersonCategory... categories);
}
