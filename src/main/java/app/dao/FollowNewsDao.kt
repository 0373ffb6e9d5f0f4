package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.FollowNews

@Dao
interface FollowNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listFollowNews: List<FollowNews>)

    @Query(value = "DELETE FROM FOLLOW_NEWS")
    suspend fun deleteAll()

    /**
     * updateAt is compared directly with the argument, so both must use the same unit.
     */
    @Query(value = "DELETE FROM FOLLOW_NEWS WHERE updateAt < :days")
    suspend fun deleteOlder(days: Int)

    /**
     * Drops follow entries whose news row no longer exists.
     */
    @Transaction
    @Query(value = "DELETE FROM FOLLOW_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()
}
