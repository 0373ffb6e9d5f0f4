/*
 * Stores media_news rows with replace-on-conflict inserts and deletes them per media.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.MediaNews

@Dao
interface MediaNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listMediaNews: List<MediaNews>)


    /**
     * Removes every row of one media_id, leaving other media intact.
     */
    @Query(value = "DELETE FROM media_news WHERE media_id =:mediaId")
    suspend fun deleteOlder(mediaId: Int)
}
