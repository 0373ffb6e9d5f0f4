package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.Notice

@Dao
interface NoticeDao {
    /**
     * Every notice of one notice type, in table order.
     */
    @Query(value = "SELECT * from notice WHERE notice_type = :noticeType")
    suspend fun getNoticePage(noticeType: Int): List<Notice>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNotices(list: List<Notice>)

    @Query(value = "UPDATE notice SET notice_flag = :flag WHERE comment_id = :commentId AND reply_id = :replyId")
    suspend fun updateNoticeStatus(commentId: Long, replyId: Long, flag: Int)

    /**
     * Sets notice_flag on every notice of one comment, whatever its reply.
     */
    @Query(value = "UPDATE notice SET notice_flag = :flag WHERE comment_id = :commentId")
    suspend fun markNoticesRead(commentId: Long, flag: Int)

    /**
     * Marks the notice read (is_read = 1); the row stays.
     */
    @Query(value = "UPDATE notice SET is_read = 1 WHERE id = :id")
    suspend fun markNoticeRead(id: Long)
}
