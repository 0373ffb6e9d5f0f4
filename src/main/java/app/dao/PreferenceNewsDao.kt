package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.PreferenceNews

@Dao
interface PreferenceNewsDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listPreferenceNews: List<PreferenceNews>)

    /**
     * Resets the id counter of preference_news; the rows stay.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='preference_news'")
    suspend fun deleteAll()

    /**
     * At most limit rows, in table order.
     */
    @Query(value = "SELECT * FROM preference_news LIMIT :limit")
    suspend fun getPreferencePage(limit: Int): List<PreferenceNews>

    /**
     * Removes every row with this displaySort, not just one.
     */
    @Query(value = "SELECT * FROM preference_news WHERE category_id =:categoryId LIMIT :limit")
    suspend fun getPreferenceRange(categoryId: Int, limit: Int): List<PreferenceNews>

    /**
     * Removes every row of this category.
     */
    @Query(value = "DELETE FROM preference_news WHERE category_id =:categoryId")
    suspend fun deletePreference(categoryId: Int)
}
