package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.TopNews

/**
 * 热榜DAO
 */
@Dao
interface TopNewsDao {
    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TopNews>)

    /**
     * Drops entries whose news row is gone, so run it after news rows are pruned.
     */
    @Transaction
    @Query("DELETE FROM topNews WHERE newsId NOT IN (SELECT id FROM news)")
    suspend fun deleteExpired()

    @Query("DELETE FROM topNews")
    suspend fun deleteAll()
}
