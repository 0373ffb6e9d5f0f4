/*
 * Stores headline rows with replace-on-conflict inserts, read either limited or whole, and cleared
 * through deleteAll and deleteExpired.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listHeadlines: List<HeadlinesNews>)

    /**
     * Empties the table but keeps the id counter.
     */
    @Query(value = "DELETE FROM headlines_news")
    suspend fun deleteAll()

    /**
     * Only resets the id counter in sqlite_sequence; no row is deleted.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'")
    suspend fun deleteExpired()

    /**
     * At most limit rows, in table order.
     */
    @Query(value = "SELECT * FROM headlines_news LIMIT :limit")
    suspend fun getHeadlinesPage(limit: Int): List<HeadlinesNews>

    /**
     * Every row with no limit or order, unlike getHeadlinesPage.
     */
    @Query(value = "SELECT * FROM headlines_news")
    suspend fun getAllHeadlines(): List<HeadlinesNews>
}
