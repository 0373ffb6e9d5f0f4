/*
 * Stores daily history news keyed by a daily_time value, with a plain paged read plus reads and
 * deletes for one exact date.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.DailyHistoryNews

@Dao
interface DailyHistoryNewsDao {
    /**
     * With no ORDER BY, which rows fill the limit follows SQLite's table order.
     */
    @Transaction
    @Query(
        "SELECT * FROM daily_history_news LIMIT :limit"
    )
    suspend fun getHistoryPage(limit: Int): List<DailyHistoryNews>

    /**
     * The date must equal the stored daily_time exactly; a value rounded differently matches
     * nothing.
     */
    @Transaction
    @Query(
        "SELECT * FROM daily_history_news WHERE daily_time =:date LIMIT 3"
    )
    suspend fun getHistoryByDate(date: Long): List<DailyHistoryNews>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<DailyHistoryNews>)

    /**
     * Only reads: the id of a row holding newsId, or null when none exists. Nothing is inserted.
     */
    @Query("SELECT id FROM daily_history_news WHERE news_id = :newsId limit 1")
    suspend fun insertDay(newsId: Long): Long?

    @Transaction
    @Query("DELETE FROM daily_history_news WHERE daily_time =:date")
    suspend fun deleteByDate(date: Long)

}
