package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.DetailNewsReqRecord

@Dao
interface DetailNewsReqDao {
    /**
     * A request that clashes with an existing key is skipped instead of failing. Returns -1 in
     * that case.
     */
    @Query("INSERT OR IGNORE INTO DETAIL_NEWS_REQ(pushId, time, source) VALUES(:pushId, :time, :source)")
    suspend fun insertRequest(pushId: Long, time: Long, source: String): Long


    /**
     * Both pushId and source must match. Rows for the same push from other sources stay.
     */
    @Query("DELETE FROM DETAIL_NEWS_REQ WHERE pushId = :pushId AND source = :source")
    suspend fun deleteRequest(pushId: Long, source: String)

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAll(allReq: List<DetailNewsReqRecord>)
}
