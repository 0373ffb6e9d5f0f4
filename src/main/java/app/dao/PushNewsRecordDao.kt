/*
 * Records which pushes were shown: counts per news_id, an age-based cleanup and a full reset.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.PushNewsRecord

@Dao
interface PushNewsRecordDao {

    /**
     * REPLACE keeps one row per clashing key, the latest write winning.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertRecord(record: PushNewsRecord)

    /**
     * Counts rows whose news_id equals pushId; 0 means no record of this push is stored.
     */
    @Query("SELECT COUNT(*) FROM push_news_record WHERE news_id = :pushId")
    suspend fun countByPushId(pushId: String): Int

    /**
     * 删除超过 3 天的记录
     */
    @Query("DELETE FROM push_news_record WHERE push_show_time < strftime('%s','now') * 1000 - 3 * 24 * 60 * 60 * 1000")
    suspend fun deleteExpired()

    /**
     * 重置此表
     */
    @Query("DELETE FROM push_news_record")
    fun resetTable()
}
