package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.MediaNews

@Dao
interface MediaNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listMediaNews: List<MediaNews>)


    /**
     * At most 1000 links to news published before time go per call, so a larger backlog needs
     * repeated calls.
     */
    @Transaction
    @Query(value = "DELETE FROM MEDIA_NEWS WHERE newsId IN " +
            "(SELECT MEDIA_NEWS.newsId FROM MEDIA_NEWS INNER JOIN news ON news.id = " +
            "MEDIA_NEWS.newsId AND news.publishedAt <:time LIMIT 1000)")
    suspend fun deleteOlder(time: Int)
}
