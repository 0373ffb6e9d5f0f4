package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.LocalNews

@Dao
interface LocalNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listLocalNews: List<LocalNews>)

    @Query(value = "DELETE FROM local_news")
    suspend fun deleteAll()

    /**
     * Resets the id counter of local_news.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'")
    suspend fun deleteExpired()

    /**
     * Returns the id of the row stored for newsId, or null when there is none.
     */
    @Query(value = "SELECT id FROM local_news WHERE news_id = :newsId limit 1")
    suspend fun insertLocalNews(newsId: Long): Long?
}
