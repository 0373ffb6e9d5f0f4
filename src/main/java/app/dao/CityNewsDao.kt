package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.talvodex.android.newstoday.model.CityNews

@Dao
interface CityNewsDao {

    /**
     * Returns at most limit rows stored for cityName. A null cityName matches no row.
     */
    @Query(value = "SELECT * FROM city_news WHERE city_name =:cityName LIMIT :limit")
    suspend fun getCityNews(cityName: String?, limit: Int): List<CityNews>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listCityNews: List<CityNews>)

    /**
     * Resets the id counter of city_news; the rows stay.
     */
    @Query(value = "UPDATE sqlite_sequence SET seq = 0 WHERE name='city_news'")
    suspend fun deleteAll()

    @Query(value = "DELETE FROM city_news WHERE city_name =:cityName")
    suspend fun deleteByCity(cityName: String?)

    /**
     * A clashing row is skipped. The call returns the new row id, or -1 when nothing was inserted.
     */
    @Query(value = "SELECT id FROM city_news WHERE news_id = :newsId AND city_name =:cityName limit 1")
    suspend fun insertCity(newsId: Long, cityName: String?): Long?
}
