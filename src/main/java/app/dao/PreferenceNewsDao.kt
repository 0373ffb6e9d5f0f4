package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.PreferenceNews

@Dao
interface PreferenceNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listPreferenceNews: List<PreferenceNews>)

    @Query(value = "DELETE FROM PREFERENCE_NEWS")
    suspend fun deleteAll()

    /**
     * Skips frequencyCount rows per earlier page but returns at most 2. frequencyCount 5 and page
     * 3 give rows 11 and 12.
     */
    @Transaction
    @Query(
        value = "SELECT * FROM PREFERENCE_NEWS ORDER BY displaySort DESC " +
                "LIMIT 2 OFFSET :frequencyCount*(:page-1)"
    )
    suspend fun getPreferencePage(frequencyCount: Int, page: Int): List<PreferenceNews>

    @Transaction
    @Query(
        value = "SELECT * FROM PREFERENCE_NEWS ORDER BY displaySort DESC " +
                "LIMIT 2 OFFSET :begin"
    )
    /**
     * Up to two rows after skipping begin rows. begin 0 starts at the top.
     */
    suspend fun getPreferenceRange(begin: Int): List<PreferenceNews>

    /**
     * Removes every row with this displaySort, not just one.
     */
    @Query(value = "DELETE FROM PREFERENCE_NEWS WHERE displaySort = :displaySort")
    suspend fun deletePreference(displaySort: Int)
}
