/*
 * Keeps the news_media table of media sources and whether the user follows each. The follow flag,
 * insert_time and the two order columns decide what the queries return. Filtered lists mostly
 * require status = 1 and show_flag = 1 and sort descending by order_num or recommend_order_num.
 * setMediaFollowed writes a whole row, while updateMedia changes only the flag and its time.
 * syncMedia passes two lists to insertOrUpdateDelete, which writes both in one Room transaction.
 */
package app.dao

import androidx.room.Dao
import androidx.room.Update
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.NewsMedia
import kotlinx.coroutines.flow.Flow

@Dao
interface NewsMediaDao {

    /**
     * Unfollows every media; the rows stay.
     */
    @Query("UPDATE news_media SET follow = 0")
    suspend fun clearMedia()

    /**
     * Removes every row, unlike clearMedia, which keeps the rows and only clears follow.
     */
    @Query("DELETE FROM news_media")
    suspend fun deleteAllMedia()

    /**
     * Deletes by the media_id column; no category column is checked.
     */
    @Query("DELETE FROM news_media WHERE media_id =:mediaId")
    suspend fun deleteByCategory(mediaId: Int)

    /**
     * REPLACE overwrites every column of a clashing row, including follow and insert_time, so the
     * passed objects must already carry those values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(media: List<NewsMedia>)

    /**
     * Same overwrite rule as insertAll, for one row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertMedia(media: NewsMedia)

    /**
     * Rewrites the stored rows with the same media_id; unknown media are skipped.
     */
    @Update
    suspend fun updateAll(vararg media: NewsMedia)

    /**
     * Followed media, highest order_num first.
     */
    @Query("SELECT * FROM news_media WHERE follow = 1 order by order_num desc")
    suspend fun getAllMedia(): List<NewsMedia>

    /**
     * Followed media ordered by insert_time descending; updateMedia writes that column as a
     * String.
     */
    @Query("SELECT * FROM news_media WHERE follow = 1 order by insert_time desc")
    suspend fun getFavoriteMedia(): List<NewsMedia>

    /**
     * Every row with no filter or ORDER BY, so the order is SQLite's table order.
     */
    @Query("SELECT * FROM news_media")
    suspend fun getMediaOrdered(): List<NewsMedia>

    /**
     * Null when no row has this media_id.
     */
    @Query("SELECT * FROM news_media WHERE media_id=:mediaId")
    suspend fun getMediaById(mediaId: Int): NewsMedia?

    @Query("SELECT * FROM news_media WHERE category_top_id=:categoryTopId and show_flag = 1 and status = 1 order by order_num desc")
    suspend fun getMediaByCategory(categoryTopId: Int): List<NewsMedia>

    /**
     * Adds an area1 = region filter to getMediaByCategoryAndLanguage. Region comes before language
     * in the parameters, so check argument order at call sites.
     */
    @Query("SELECT * FROM news_media WHERE category_top_id=:categoryTopId and language = :language and area1 =:region and show_flag = 1 and status = 1 order by order_num desc")
    suspend fun getMediaByCategoryLanguageAndRegion(categoryTopId: Int, region: String, language: String): List<NewsMedia>

    /**
     * Shown, active media of one top category and language, highest order_num first.
     */
    @Query("SELECT * FROM news_media WHERE category_top_id=:categoryTopId and language =:language and show_flag = 1 and status = 1 order by order_num desc")
    suspend fun getMediaByCategoryAndLanguage(categoryTopId: Int, language: String): List<NewsMedia>

    /**
     * Matches recommend exactly against the caller's value and sorts by recommend_order_num rather
     * than order_num.
     */
    @Query("SELECT * FROM news_media WHERE recommend= :recommend and language =:language and show_flag = 1 and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByType(recommend: Int, language: String): List<NewsMedia>

    /**
     * getMediaByType narrowed to area1 = region; region again precedes language.
     */
    @Query("SELECT * FROM news_media WHERE recommend= :recommend and language =:language and area1 =:region and show_flag = 1 and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByTypeAndRegion(recommend: Int, region: String, language: String): List<NewsMedia>

    /**
     * Matches country against area1, whereas getMediaByCountry matches it against area2.
     */
    @Query("SELECT * FROM news_media WHERE category_top_id=:categoryTopId and area1 =:country and show_flag = 1 and status = 1 order by order_num desc")
    suspend fun getSubscribedMedia(categoryTopId: Int, country: String): List<NewsMedia>

    /**
     * Same as getMediaByTypeAndRegion without the language filter.
     */
    @Query("SELECT * FROM news_media WHERE recommend= :recommend and area1 =:area1 and show_flag = 1 and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByLevel(recommend: Int, area1: String): List<NewsMedia>

    /**
     * Media of this country whose city is the given one or unset.
     */
    @Query("SELECT * FROM news_media WHERE (area3= :city or area3 = '') and area2 =:country and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByCountry(city: String, country: String): List<NewsMedia>

    /**
     * The top categories that have media shown in this country.
     */
    @Query("SELECT category_top_id from news_media where show_flag = 1 and area1 =:country and status = 1 group by category_top_id")
    suspend fun getMediaIds(country: String): List<Int>

    /**
     * One id per top category that has any shown, active media, with no country filter; GROUP BY
     * removes duplicates.
     */
    @Query("SELECT category_top_id from news_media where show_flag = 1 and status = 1 group by category_top_id")
    suspend fun getMediaIdsAll(): List<Int>

    /**
     * getMediaByCountry with a language filter added; like it, show_flag is not checked.
     */
    @Query("SELECT * FROM news_media WHERE language=:language and (area3= :city or area3 = '') and area2 =:country and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByFilters(city: String, country: String, language: String): List<NewsMedia>

    /**
     * The default recommend = 1 applies only when a Kotlin caller omits it; any passed value is
     * bound as is.
     */
    @Query("SELECT * FROM news_media WHERE language= :language and recommend= :recommend and show_flag = 1 and status = 1 order by recommend_order_num desc")
    suspend fun getMediaByLanguageAndType(language: String, recommend: Int = 1): List<NewsMedia>

    /**
     * Returns the same rows as getMediaByCategoryAndLanguage, with the parameters in the same
     * order.
     */
    @Query("SELECT * FROM news_media WHERE language=:language and category_top_id=:categoryTopId and show_flag = 1 and status = 1 order by order_num desc")
    suspend fun getMediaByRank(categoryTopId: Int, language: String): List<NewsMedia>

    /**
     * Recommended media across all languages and areas; recommend defaults to 1.
     */
    @Query("SELECT * FROM news_media WHERE recommend= :recommend and show_flag = 1 and status = 1 order by recommend_order_num desc")
    suspend fun getMediaPage(recommend: Int = 1): List<NewsMedia>

    /**
     * Recommended media the user does not follow, re-emitted whenever news_media changes.
     */
    @Query("SELECT * FROM news_media WHERE follow = 0 and category_recommend = 1 and status = 1 order by order_num desc")
    fun observeMedia(): Flow<List<NewsMedia>>

    /**
     * Sets the follow state and its time of one media.
     */
    @Query("UPDATE news_media SET follow = :follow, insert_time =:insertTime WHERE media_id = :mediaId")
    suspend fun updateMedia(mediaId: Int, follow: Int, insertTime: String)

    /**
     * Writes media as it stands: inserted when following, else an update of the stored row.
     */
    suspend fun setMediaFollowed(media: NewsMedia, isFollow: Boolean) {
        // Following writes the full row with REPLACE, so a media not yet stored is added.
        // Unfollowing goes through @Update, which changes nothing when the row is absent.
        if (isFollow) {
            insertMedia(media)
        } else {
            updateAll(media)
        }
    }

    /**
     * Not suspend, so it runs on the calling thread, and Room rejects such queries on the main
     * thread unless that is enabled.
     */
    @Query("SELECT media_id FROM news_media WHERE follow = 1")
    fun getSelectedIds(): List<Int>

    /**
     * Room runs the body in one transaction, so both inserts commit together or not at all; no row
     * is deleted here.
     */
    @Transaction
    suspend fun insertOrUpdateDelete(newMedia: List<NewsMedia>, mediaList: List<NewsMedia>) {
        // Skips an empty list so no empty insert is issued.
        if (newMedia.isNotEmpty()) {
            insertAll(newMedia)
            }
        // Written after newMedia, so for a clashing key the row from mediaList is the one kept.
        if (mediaList.isNotEmpty()) {
            insertAll(mediaList)
            }
    }

    /**
     * Writes both lists through insertOrUpdateDelete.
     */
    suspend fun syncMedia(mediaList: List<NewsMedia>, savedMediaList: List<NewsMedia>) {
        // mediaList is passed as newMedia and savedMediaList as mediaList, so saved rows are
        // written last and win over a server row with the same key.
        insertOrUpdateDelete(mediaList, savedMediaList)
    }

    /**
     * Takes the server data from mediaList but keeps the stored follow state, locale and insert
     * time of newMedia. Nothing is written to the database.
     */
    fun mergeMedia(newMedia: NewsMedia, mediaList: NewsMedia): NewsMedia
}
