package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.HeadlinesNews

@Dao
interface HeadlinesNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listHeadlines: List<HeadlinesNews>)

    @Query(value = "DELETE FROM HEADLINES_NEWS")
    suspend fun deleteAll()

    /**
     * Drops entries whose news row is gone. Run it after news rows are pruned.
     */
    @Transaction
    @Query(value = "DELETE FROM HEADLINES_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()

    /**
     * DISTINCT keeps news listed several times in HEADLINES_NEWS to one row. Ten per page, page
     * starting at 1, so page 2 skips 10.
     */
    @Transaction
    @Query(value = "SELECT DISTINCT n.* FROM news n INNER JOIN HEADLINES_NEWS l ON " +
            "n.id = l.newsId ORDER BY n.id DESC LIMIT 10 OFFSET (:page - 1) * 10")
    suspend fun getHeadlinesPage(page: Int): List<HeadlinesNews>

    /**
     * Same selection and order as getHeadlinesPage, with no limit.
     */
    @Transaction
    @Query(value = "SELECT DISTINCT n.* FROM news n INNER JOIN HEADLINES_NEWS l ON " +
            "n.id = l.newsId ORDER BY n.id DESC")
    suspend fun getAllHeadlines(): List<HeadlinesNews>
}
