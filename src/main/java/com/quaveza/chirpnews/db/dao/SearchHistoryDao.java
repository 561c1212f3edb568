package com.quaveza.chirpnews.db.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.quaveza.chirpnews.entity.SearchHistory;

import java.util.List;

/**
 * @Description 搜索历史
 */
@Dao
public interface SearchHistoryDao {
    @Insert
    void insert(SearchHistory searchHistory);

    /**
     * One row per keyword, at its latest search, newest first; observers get the list again after
     * every change of the table.
     */
    @Query("SELECT id, key_word, MAX(search_time) AS search_time FROM SearchHistory GROUP BY key_word ORDER BY search_time DESC")
    LiveData<List<SearchHistory>> findNewHistoryByTime();

    @Query("DELETE FROM SearchHistory")
    void deleteAll();
}
