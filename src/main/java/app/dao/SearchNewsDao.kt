/*
 * Stores search result rows with replace-on-conflict inserts and clears them in full.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.SearchNews

@Dao
interface SearchNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listSearchNews: List<SearchNews>)

    /**
     * Removes every row; the id counter is not reset.
     */
    @Query(value = "DELETE FROM search_news")
    suspend fun deleteAll()
}
