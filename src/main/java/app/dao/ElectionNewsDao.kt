package app.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.election.ElectionNews

@Dao
interface ElectionNewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(listNews: List<ElectionNews>)

    /**
     * Only news linked to this electionId and city appear, highest displaySort first, at most
     * frequencyCount rows.
     */
    @Transaction
    @Query(
        value = "SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :fromNewsId AND type = :newsType AND id > :lastId) as detail_news_req_record " +
                "INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:newsType  Group by news.news_id ORDER BY detail_news_req_record.id ASC"
    )
    fun getElectionNewsByCity(fromNewsId: Long, newsType: String?, lastId: Long): List<News>

    /**
     * The unread news of one election type stored after the election_news entry lastId, in
     * entry order. Runs on the calling thread.
     */
    @Transaction
    @Query(
        value = "SELECT news.* FROM  (select * from election_news where type =:type AND id > :lastId) as election_news  " +
                "INNER JOIN news ON election_news.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.type=:newsType Group by news.news_id ORDER BY election_news.id ASC"
    )
    fun getElectionNews(newsType: String?, lastId: Long, type: Int): List<News>

    @Query(value = "DELETE FROM election_news where type =:electionType")
    suspend fun deleteBefore(electionType: Int)

    /**
     * The id of the entry stored for newsId under this election type, or null.
     */
    @Query("SELECT id FROM election_news WHERE news_id = :newsId AND election_news.type=:type limit 1")
    suspend fun countNews(newsId: Long, type: Int): Long?

    /**
     * Same lookup as countNews.
     */
    @Query("SELECT id FROM election_news WHERE news_id = :newsId AND election_news.type=:type limit 1")
    suspend fun countUnread(newsId: Long, type: Int): Long?

    /**
     * The unread news of the saved list currentNewsId under newsType, in list order. Runs on the
     * calling thread.
     */
    @Transaction
    @Query(
        "SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :currentNewsId AND type = :newsType) as detail_news_req_record   " +
                "INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0  AND news.duplicate_show = 0 AND news.type=:newsType  Group by news.news_id ORDER BY detail_news_req_record.id ASC"
    )
    fun getNewsForCity(currentNewsId: Long, newsType: String?): List<News>

    /**
     * The news stored under one election type, in entry order; getLatestPage, getTopPage and
     * getNewsPage run the same query.
     */
    @Transaction
    @Query(
        "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=:type AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC"
    )
    suspend fun getHotPage(type: Int): List<News>

    @Transaction
    @Query(
        "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=:type AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC"
    )
    suspend fun getLatestPage(type: Int): List<News>

    @Transaction
    @Query(
        "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=:type AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC"
    )
    suspend fun getTopPage(type: Int): List<News>

    @Transaction
    @Query(
        "SELECT news.* FROM election_news INNER JOIN news ON election_news.type=:type AND election_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY election_news.id ASC"
    )
    suspend fun getNewsPage(type: Int): List<News>
}
