package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.DailyHistoryNews

@Dao
interface DailyHistoryNewsDao {
    @Transaction
    @Query(
        "SELECT * FROM daily_history_news ORDER BY date DESC LIMIT :page * 2, 2"
    )
    suspend fun getHistoryPage(page: Int): List<DailyHistoryNews>

    @Transaction
    @Query(
        "SELECT * FROM daily_history_news WHERE date = :date"
    )
    suspend fun getHistoryByDate(date: Long): List<DailyHistoryNews>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<DailyHistoryNews>)

    /**
     * A date already present is left unchanged. Returns -1 when nothing was inserted.
     */
    @Query("INSERT OR IGNORE INTO daily_history_news(date) VALUES(:date)")
    suspend fun insertDay(date: Long): Long

    @Transaction
    @Query("DELETE FROM daily_history_news WHERE date = :date")
    suspend fun deleteByDate(date: Long)

}
