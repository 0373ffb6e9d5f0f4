/*
 * Stores follow_news rows, which can be cleared all at once or for one media_id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.FollowNews

@Dao
interface FollowNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listFollowNews: List<FollowNews>)

    @Query(value = "DELETE FROM follow_news")
    suspend fun deleteAll()

    @Query(value = "DELETE FROM follow_news WHERE media_id = :mediaId")
    suspend fun deleteOlder(mediaId: Int)

    /**
     * Only sets this table's counter in sqlite_sequence to 0, and no row is removed. Ids restart
     * low only once deleteAll has emptied the table.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='follow_news'")
    suspend fun deleteExpired()
}
