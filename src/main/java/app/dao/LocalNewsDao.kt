/*
 * Stores local news rows, which can be cleared, have their id counter reset, or be looked up by
 * news_id.
 */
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

    /**
     * Removes all rows; the id counter stays until deleteExpired runs.
     */
    @Query(value = "DELETE FROM local_news")
    suspend fun deleteAll()

    /**
     * Zeroes the sqlite_sequence counter of local_news without touching rows.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='local_news'")
    suspend fun deleteExpired()

    /**
     * Read only: the id of a row for newsId, or null when absent.
     */
    @Query(value = "SELECT id FROM local_news WHERE news_id = :newsId limit 1")
    suspend fun insertLocalNews(newsId: Long): Long?
}
