package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.TodayNews

@Dao
interface TodayNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listTodayNews: List<TodayNews>)

    @Query(value = "DELETE FROM TODAY_NEWS")
    suspend fun deleteAll()

    @Transaction
    @Query(value = "DELETE FROM TODAY_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()

    /**
     * The LEFT JOIN keeps NEWS rows without a TODAY_NEWS link. Sorting uses viewTime when set,
     * else displaySort. Six per page, page starting at 1, so page 2 skips 6.
     */
    @Transaction
    @Query(
        value = "SELECT NEWS.* FROM NEWS LEFT JOIN TODAY_NEWS ON NEWS.id = TODAY_NEWS.newsId ORDER BY COALESCE(NEWS.viewTime,TODAY_NEWS.displaySort) DESC LIMIT 6 OFFSET 6*(:page-1)"
    )
    suspend fun getTodayPage(page: Int): List<TodayNews>

    /**
     * Inserts a row with only displaySort set. A clash is skipped and the call returns -1.
     */
    @Query(value = "INSERT OR IGNORE INTO TODAY_NEWS(displaySort) VALUES(:after)")
    suspend fun insertTodayNews(after: Long): Long
}
