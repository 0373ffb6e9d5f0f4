package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.CityNews

@Dao
interface CityNewsDao {

    /**
     * Returns the highest displaySort first, capped at frequencyCount rows. The WHERE on
     * CITY_NEWS.code drops NEWS rows with no link, so the LEFT JOIN acts as an inner join.
     */
    @Transaction
    @Query(
        value = "SELECT * FROM NEWS LEFT JOIN CITY_NEWS ON " +
                "NEWS.id = CITY_NEWS.newsId WHERE CITY_NEWS.code =:code " +
                "ORDER BY CITY_NEWS.displaySort DESC LIMIT :frequencyCount"
    )
    suspend fun getCityNews(code: String, frequencyCount: Int): List<CityNews>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listCityNews: List<CityNews>)

    @Query(value = "DELETE FROM City_NEWS")
    suspend fun deleteAll()

    @Query(value = "DELETE FROM City_NEWS WHERE code = :code")
    suspend fun deleteByCity(code: String)

    /**
     * A clashing row is skipped. The call returns the new row id, or -1 when nothing was inserted.
     */
    @Query(value = "INSERT OR IGNORE INTO CITY_NEWS(time, code) VALUES(:time, :code)")
    suspend fun insertCity(time: Long, code: String): Long
}
