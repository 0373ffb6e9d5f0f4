/*
 * Reads and writes comment_record rows through Room. Inserts replace a row whose key clashes, and
 * reads narrow step by step: by news_id, then also by recommend_id, then also by reply_id.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.CommentRecord

@Dao
interface CommentDao {
    /**
     * REPLACE removes a row with a clashing key before inserting, so saving the same comment twice
     * keeps only the latest record.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertComment(comment: CommentRecord)

    /**
     * The record of one comment reply of a news item; empty when none is stored.
     */
    @Query(value = "SELECT * FROM comment_record WHERE news_id =:newsId and recommend_id=:recommendId and reply_id=:replyId")
    suspend fun getCommentsPage(newsId: Long, recommendId: Long, replyId: Long): List<CommentRecord>

    /**
     * Every record under one recommend_id of a news item, whatever its reply_id; empty when none
     * match.
     */
    @Query(value = "SELECT * FROM comment_record WHERE news_id =:newsId and recommend_id=:recommendId")
    suspend fun getRecordsByRecommend(newsId: Long, recommendId: Long): List<CommentRecord>

    /**
     * All records of one news item with no ORDER BY, so rows come in SQLite's table order.
     */
    @Query(value = "SELECT * FROM comment_record WHERE news_id =:newsId")
    suspend fun getCommentsByNews(newsId: Long): List<CommentRecord>

    /**
     * Hides one comment and its replies.
     */
    @Query(value = "UPDATE comment_record SET `show` = 0 WHERE recommend_id = :recommendId")
    suspend fun hideComment(recommendId: Long)
}
