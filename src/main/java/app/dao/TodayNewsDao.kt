/*
 * Stores today's news rows with limited reads, a news_id lookup, full clearing and a counter
 * reset.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.TodayNews

@Dao
interface TodayNewsDao {
    /**
     * REPLACE overwrites any row whose key clashes with an inserted one.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listTodayNews: List<TodayNews>)

    /**
     * Resets the id counter of today_news; the rows stay.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='today_news'")
    suspend fun deleteAll()

    /**
     * Unlike its name, removes all rows regardless of age.
     */
    @Query(value = "DELETE FROM today_news")
    suspend fun deleteExpired()

    /**
     * At most limit rows, in table order.
     */
    @Query(value = "SELECT * FROM today_news LIMIT :limit")
    suspend fun getTodayPage(limit: Int): List<TodayNews>

    /**
     * Read only: the id of a row for newsId, or null; nothing is inserted.
     */
    @Query(value = "SELECT id FROM today_news WHERE news_id = :newsId limit 1")
    suspend fun insertTodayNews(newsId: Long): Long?
}
