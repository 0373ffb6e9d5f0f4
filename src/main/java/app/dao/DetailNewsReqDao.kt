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
    @Query("SELECT id FROM detail_news_req_record WHERE news_id = :currentNewsId AND detail_news_id = :fromNewsId AND type = :newsSaveType limit 1")
    suspend fun getOrderIndex(currentNewsId: Long, fromNewsId: Long, newsSaveType: String?): Long?


    /**
     * Both detailNewsId and type must match. The lists saved for the same news under other types
     * stay.
     */
    @Query("DELETE FROM detail_news_req_record WHERE detail_news_id = :detailNewsId AND type = :type")
    suspend fun deleteRequest(detailNewsId: Long, type: String?)

    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAll(allReq: List<DetailNewsReqRecord>)
}
