/*
 * Stores top_news rows, cleared through deleteExpired, with the id counter reset through
 * deleteAll.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.TopNews

/**
 * 热榜DAO
 */
@Dao
interface TopNewsDao {
    /**
     * Clashing rows are replaced by the new ones.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(list: List<TopNews>)

    /**
     * Deletes every row; no age check is made.
     */
    @Query("DELETE FROM top_news")
    suspend fun deleteExpired()

    /**
     * Resets the id counter of top_news; the rows stay.
     */
    @Query("UPDATE sqlite_sequence SET seq = 0 WHERE name='top_news'")
    suspend fun deleteAll()
}
