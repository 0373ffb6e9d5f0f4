/*
 * Stores the rows of the for-you list: bulk replace-on-conflict inserts, a limited read, full
 * clearing and a counter reset.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.ForyouNews

@Dao
interface ForyouNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listForyouNews: List<ForyouNews>)

    /**
     * Removes every row but leaves the id counter; deleteExpired resets that.
     */
    @Query(value = "DELETE FROM foryou_news")
    suspend fun deleteAll()

    /**
     * Only zeroes the sqlite_sequence counter for foryou_news; rows are untouched.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='foryou_news'")
    suspend fun deleteExpired()

    /**
     * At most limit rows, in table order.
     */
    @Query(value = "SELECT * FROM foryou_news LIMIT :limit")
    suspend fun getForyouPage(limit: Int): List<ForyouNews>
}
