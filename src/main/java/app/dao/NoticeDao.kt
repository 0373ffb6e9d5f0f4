package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.Notice

@Dao
interface NoticeDao {
    /**
     * Eight per page, page starting at 0, so page 2 skips 16. Notices with isDelete other than 0
     * are hidden.
     */
    @Transaction
    @Query(
        value = "SELECT * FROM NOTICE WHERE isDelete = 0 " +
                "ORDER BY createTime DESC LIMIT :page * 8,8"
    )
    suspend fun getNoticePage(page: Int): List<Notice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotices(list: List<Notice>)

    @Transaction
    @Query(value = "UPDATE NOTICE SET isRead = :isRead, updateAt = :updateAt WHERE noticeId = :noticeId")
    suspend fun updateNoticeStatus(noticeId: Long, updateAt: Long, isRead: Int)

    /**
     * Sets isRead to 1 for every notice not flagged deleted whose updateAt is at or before the
     * given time.
     */
    @Transaction
    @Query(value = "UPDATE NOTICE SET isRead = 1 WHERE updateAt <= :before AND isDelete = 0")
    suspend fun markNoticesRead(before: Long, isRead: Int)

    /**
     * Removes the row outright, unlike the isDelete flag that getNoticePage filters on.
     */
    @Transaction
    @Query(value = "DELETE FROM NOTICE WHERE noticeId = :id")
    suspend fun deleteNotice(id: Long)
}
