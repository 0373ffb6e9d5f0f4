package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.CommentRecord

@Dao
interface CommentDao {
    @Insert(onConflict = OnConflictStrategy.Companion.REPLACE)
    suspend fun insertComment(comment: CommentRecord)

    /**
     * Uses SQLite's LIMIT offset,count form. With offset 20 and pageSize 10 it returns rows 21 to
     * 30 by descending floor.
     */
    @Query(value = "SELECT * FROM comment WHERE newsId = :newsId ORDER BY floor DESC LIMIT :offset,:pageSize")
    suspend fun getCommentsPage(newsId: Long, offset: Long, pageSize: Long): List<CommentRecord>

    /**
     * Returns this user's latest comments, at most pageSize rows.
     */
    @Query(value = "SELECT * FROM comment WHERE userId = :userId ORDER BY createTime DESC LIMIT :pageSize")
    suspend fun getCommentsByUser(userId: Long, pageSize: Long): List<CommentRecord>

    @Query(value = "SELECT * FROM comment WHERE newsId = :newsId ORDER BY createTime DESC")
    suspend fun getCommentsByNews(newsId: Long): List<CommentRecord>
}
