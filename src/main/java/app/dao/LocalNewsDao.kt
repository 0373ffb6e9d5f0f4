package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.LocalNews

@Dao
interface LocalNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listLocalNews: List<LocalNews>)

    @Query(value = "DELETE FROM LOCAL_NEWS")
    suspend fun deleteAll()

    /**
     * Drops rows whose news row no longer exists.
     */
    @Transaction
    @Query(value = "DELETE FROM LOCAL_NEWS WHERE newsId NOT IN (SELECT ID FROM NEWS)")
    suspend fun deleteExpired()

    /**
     * A clashing row is skipped. Returns the new row id, or -1 when nothing was inserted.
     */
    @Query(value = "INSERT OR IGNORE INTO LOCAL_NEWS(time) VALUES(:time)")
    suspend fun insertLocalNews(time: Long): Long
}
