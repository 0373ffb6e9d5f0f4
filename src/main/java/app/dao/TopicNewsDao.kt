/*
 * Stores topic news, reads them all, and clears rows or resets the id counter separately.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.TopicNews

@Dao
interface TopicNewsDao {

    /**
     * IGNORE skips any row whose key already exists, so stored rows are kept rather than updated.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAll(topicNews: List<TopicNews>)

    /**
     * All rows, in SQLite's table order.
     */
    @Query(value = "SELECT * FROM topic_news")
    suspend fun getAllTopics(): List<TopicNews>

    /**
     * Removes every row, whatever its age.
     */
    @Query(value = "DELETE FROM topic_news")
    suspend fun deleteExpired()

    /**
     * Resets the id counter of topic_news; the rows stay.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='topic_news'")
    suspend fun deleteAll()
}
