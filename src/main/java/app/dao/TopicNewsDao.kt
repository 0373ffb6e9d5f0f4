package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.TopicNews

@Dao
interface TopicNewsDao {

    /**
     * IGNORE keeps the existing row on a key clash, unlike the REPLACE used by most other DAOs.
     */
    @Insert(onConflict = OnConflictStrategy.Companion.IGNORE)
    suspend fun insertAll(topicNews: List<TopicNews>)

    @Query(value = "SELECT * FROM TOPIC_NEWS")
    suspend fun getAllTopics(): List<TopicNews>

    /**
     * Removes topic links whose news row no longer exists.
     */
    @Transaction
    @Query(value = "DELETE FROM TOPIC_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()

    @Query(value = "DELETE FROM TOPIC_NEWS")
    suspend fun deleteAll()
}
