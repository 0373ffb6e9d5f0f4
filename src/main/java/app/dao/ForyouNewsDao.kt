package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.ForyouNews

@Dao
interface ForyouNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listForyouNews: List<ForyouNews>)

    @Query(value = "DELETE FROM FORYOU_NEWS")
    suspend fun deleteAll()

    /**
     * Drops entries whose news row no longer exists.
     */
    @Transaction
    @Query(value = "DELETE FROM FORYOU_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()

    /**
     * Six per page, page starting at 1, so page 3 skips 12 rows. The news columns are mapped onto
     * ForyouNews.
     */
    @Query(value = "SELECT news.* From news INNER JOIN FORYOU_NEWS ON news.id = FORYOU_NEWS.newsId ORDER BY news.id DESC LIMIT 6 OFFSET (:page - 1) * 6")
    suspend fun getForyouPage(page: Int): List<ForyouNews>
}
