package com.talvodex.android.newstoday.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.OfflineNews

/**
 * The offline_news table: which news ids the user saved for reading offline. The news rows
 * themselves are stored in news with type 'offline'.
 */
@Dao
interface OfflineNewsDao {

    /**
     * Inserts the entry, or rewrites the row already stored for its newsId.
     */
    suspend fun saveOfflineNews(offlineNews: OfflineNews) {
        getOfflineNewsById(offlineNews.newsId)?.let { offlineNews.id = it.id }
        insert(offlineNews)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(offlineNews: OfflineNews)

    @Query("DELETE FROM offline_news")
    suspend fun deleteAll()

    @Query("DELETE FROM offline_news where news_id=:newsId")
    suspend fun deleteById(newsId: Long)

    @Query("SELECT * FROM offline_news where news_id=:newsId")
    suspend fun getOfflineNewsById(newsId: Long): OfflineNews?

    @Query("UPDATE sqlite_sequence SET seq = 0 WHERE name='offline_news'")
    suspend fun resetSequence()
}
