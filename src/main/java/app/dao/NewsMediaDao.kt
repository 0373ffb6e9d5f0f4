package app.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.NewsMedia
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsMediaDao {

    @Query("DELETE FROM news_media")
    suspend fun clearMedia()

    @Query("DELETE FROM news_media WHERE subscribed != 1")
    suspend fun deleteUnsubscribed()

    @Query("DELETE FROM news_media WHERE attr = :type")
    suspend fun deleteByType(type: Int)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(media: List<NewsMedia>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertArray(vararg media: NewsMedia)

    /**
     * Groups sort as attr 0 and 3 first, then 1, then 2, then the rest. Within a group, subscribed
     * rows come first, then by name.
     */
    @Query("SELECT * FROM news_media ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC")
    suspend fun getMediaPage(): List<NewsMedia>

    /**
     * name is used as a LIKE pattern as given, so any % wildcards must already be in it.
     */
    @Query("SELECT * FROM news_media WHERE attr IN (0, 3) AND name LIKE :name ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC")
    suspend fun getMediaByFilters(name: String, type: String, age: String): List<NewsMedia>

    @Delete
    suspend fun deleteMedia(media: NewsMedia)

    @Query("SELECT * FROM news_media WHERE attr = :type ORDER BY id ASC")
    suspend fun getMediaByType(type: Int, name: String): List<NewsMedia>

    @Query("SELECT * FROM news_media WHERE attr = :attr ORDER BY subscribed DESC, name ASC")
    suspend fun getMediaByAttr(attr: Int = 1): List<NewsMedia>

    @Query("SELECT * FROM news_media WHERE attr = :type AND country = :country ORDER BY subscribed DESC, name ASC")
    suspend fun getMediaByTypeAndCountry(type: Int = 1, country: String): List<NewsMedia>

    /**
     * Media with a NULL or empty country match every country.
     */
    @Query(
        "SELECT * FROM news_media WHERE attr = :type AND (country IS NULL OR country = '' OR country = :country) " +
        "ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC"
    )
    suspend fun getMediaByTypeAndRegion(type: Int, country: String, language: String): List<NewsMedia>

    /**
     * A row matches three ways: attr 0 or 3 by language, subscribe_type NULL or 0 by country, or
     * subscribe_type 1 by language.
     */
    @Query(
        "SELECT * FROM news_media WHERE ((attr IN (0, 3) AND country = :language) OR ((subscribe_type IS NULL OR subscribe_type = 0) AND country = :country) OR (subscribe_type = 1 AND country = :language)) " +
        "ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC"
    )
    suspend fun getMediaByCountry(country: String, language: String): List<NewsMedia>

    /**
     * category and area hold comma-separated lists. The four tests match the whole field, first,
     * middle or last item, so 1 does not match 12. Area "us,gb,fr" matches "gb" via '%,gb,%'. NULL
     * or empty matches anything.
     */
    @Query(
        "SELECT * FROM news_media WHERE " +
        "(attr = :type AND (category IS NULL OR category = '' OR category = :category OR category LIKE '%,' || :category || ',%' OR category LIKE '%,' || :category OR category LIKE :category || ',%')) " +
        "AND (area IS NULL OR area = '' OR area = :country OR area LIKE '%,' || :country || ',%' OR area LIKE '%,' || :country OR area LIKE :country || ',%') " +
        "AND (language IS NULL OR language = '' OR language = :language) " +
        "ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC"
    )
    suspend fun getMediaByCategoryAndRegion(category: Int, country: String, language: String): List<NewsMedia>

    @Query("SELECT * FROM news_media WHERE attr = :level ORDER BY id DESC")
    suspend fun getMediaByLevel(level: Int, name: String): List<NewsMedia>

    @Query("UPDATE news_media SET rank = :status, attr = :name WHERE id = :id")
    suspend fun updateMedia(id: Int, status: Int, name: String)

    @Query("SELECT * FROM news_media WHERE subscribed != 1 AND attr = :type AND name NOT IN (SELECT name FROM news_media WHERE subscribed != 1) LIMIT 2")
    suspend fun getMediaByNameLike(type: Int, name: String): List<NewsMedia>

    @Query("SELECT * FROM news_media WHERE subscribed = 1 AND attr = :type AND name NOT IN (SELECT name FROM news_media WHERE subscribed = 1)")
    suspend fun getMediaByRank(type: Int, name: String): List<NewsMedia>

    /**
     * The keyword is wrapped in %, and any % or _ inside it still act as wildcards. Returns at
     * most type rows.
     */
    @Query("SELECT * FROM news_media WHERE name LIKE '%' || :keyword || '%' AND attr IN (0, 3) AND subscribed != 1 LIMIT :type")
    suspend fun searchMedia(keyword: String, type: Int): List<NewsMedia>

    @Query("SELECT * FROM news_media WHERE subscribed = 1 AND attr IN (0, 3)")
    suspend fun getSubscribedMedia(): List<NewsMedia>

    /**
     * CAST makes these columns sort as numbers even when stored as text.
     */
    @Query("SELECT * FROM news_media ORDER BY CAST(attr AS INTEGER) ASC, CAST(subscribed AS INTEGER) DESC, CAST(updateTime AS INTEGER) DESC")
    fun observeMedia(): Flow<List<NewsMedia>>

    @Query("SELECT * FROM news_media ORDER BY CASE WHEN attr IN (0, 3) THEN 0 WHEN attr = 1 THEN 1 WHEN attr = 2 THEN 2 ELSE 3 END, subscribed DESC, name ASC")
    suspend fun getMediaOrdered(): List<NewsMedia>

    /**
     * id breaks ties between equal ranks, keeping the order stable.
     */
    @Query("SELECT * FROM news_media WHERE attr = :type ORDER BY rank ASC, id ASC")
    suspend fun getFavoriteMedia(type: Int): List<NewsMedia>

    /**
     * Not suspend, so this blocks the caller. Room rejects it on the main thread unless
     * main-thread queries are allowed.
     */
    @Query("SELECT id FROM news_media WHERE attr = 0")
    fun getSelectedIds(): List<Int>

    @Query("SELECT id FROM news_media WHERE rank = 3 AND country = :country")
    suspend fun getMediaIds(country: String): List<Int>

    @Query("SELECT id FROM news_media")
    suspend fun getMediaIdsAll(): List<Int>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM news_media WHERE id = :id LIMIT 1")
    suspend fun getMediaById(id: Int): NewsMedia?

    suspend fun setMediaFollowed(media: NewsMedia, subscribed: Boolean) {
        // This changes the caller's object. REPLACE then writes every field of it, not just
        // subscribed.
        media.subscribed = subscribed
        insertArray(media)
    }

    /**
     * Both writes run in one transaction. A row present in both lists ends with the mediaList
     * version, since it is written second. Empty lists are skipped.
     */
    @Transaction
    suspend fun insertOrUpdateDelete(newMedia: List<NewsMedia>, mediaList: List<NewsMedia>) {
        if (newMedia.isNotEmpty()) {
            insertArray(*newMedia.toTypedArray())
            }
        if (mediaList.isNotEmpty()) {
            insertAll(mediaList)
            }
    }

    /**
     * Copies only subscribed from the second argument into the first and returns the first.
     * Nothing is written to the database.
     */
    @Transaction
    fun mergeMedia(newMedia: NewsMedia, mediaList: NewsMedia): NewsMedia {
        newMedia.subscribed = mediaList.subscribed
        return newMedia
    }
}
