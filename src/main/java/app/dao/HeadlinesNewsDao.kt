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

    @Query(value = "DELETE FROM headlines_news")
    suspend fun deleteAll()

    /**
     * Resets the id counter of headlines_news; the rows stay.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='headlines_news'")
    suspend fun deleteExpired()

    /**
     * At most limit rows, in table order.
     */
    @Query(value = "SELECT * FROM headlines_news LIMIT :limit")
    suspend fun getHeadlinesPage(limit: Int): List<HeadlinesNews>

    /**
     * Same selection as getHeadlinesPage, with no limit.
     */
    @Query(value = "SELECT * FROM headlines_news")
    suspend fun getAllHeadlines(): List<HeadlinesNews>
}
