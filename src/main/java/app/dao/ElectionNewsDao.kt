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
        value = "SELECT NEWS.* FROM NEWS LEFT JOIN ELECTION_NEWS ON " +
                "NEWS.id = ELECTION_NEWS.newsId WHERE ELECTION_NEWS.electionId =:electionId " +
                "AND ELECTION_NEWS.city = :code ORDER BY ELECTION_NEWS.displaySort DESC LIMIT :frequencyCount"
    )
    fun getElectionNewsByCity(electionId: Long, code: String, frequencyCount: Long): List<News>

    @Transaction
    @Query(
        value = "SELECT NEWS.* FROM NEWS LEFT JOIN ELECTION_NEWS ON " +
                "NEWS.id = ELECTION_NEWS.newsId WHERE ELECTION_NEWS.city = :city " +
                "ORDER BY ELECTION_NEWS.displaySort DESC LIMIT :frequencyCount"
    )
    fun getElectionNews(city: String, lastId: Long, frequencyCount: Int): List<News>

    /**
     * The subquery picks at most 1000 links to news published before time, so clearing a larger
     * backlog takes several calls.
     */
    @Transaction
    @Query(
        value = "DELETE FROM ELECTION_NEWS WHERE newsId IN " +
                "(SELECT ELECTION_NEWS.newsId FROM ELECTION_NEWS INNER JOIN news ON " +
                "news.id = ELECTION_NEWS.newsId AND news.publishedAt <:time LIMIT 1000)"
    )
    suspend fun deleteBefore(time: Int)

    /**
     * DISTINCT makes a news linked by several ELECTION_NEWS rows count once.
     */
    @Transaction
    @Query(
        "SELECT COUNT(DISTINCT a.newsId) FROM ELECTION_NEWS a " +
                "INNER JOIN news n ON n.id = a.newsId AND n.type = :type AND n.publishedAt > :after"
    )
    suspend fun countNews(after: Long, type: Int): Long

    /**
     * Same count as countNews, limited to news with read = 0.
     */
    @Transaction
    @Query(
        "SELECT COUNT(DISTINCT a.newsId) FROM ELECTION_NEWS a " +
                "INNER JOIN news n ON n.id = a.newsId AND n.read = 0 AND n.type = :type AND n.publishedAt > :after"
    )
    suspend fun countUnread(after: Long, type: Int): Long


    /**
     * Rows with status 2 sort by viewTime, all others by displaySort. At most two rows are
     * returned.
     */
    @Transaction
    @Query(
        "SELECT n.* FROM ELECTION_NEWS a " +
                "INNER JOIN news n ON n.id = a.newsId WHERE n.type = 0 AND n.publishedAt > :after " +
                "ORDER BY CASE WHEN n.status = 2 THEN n.viewTime ELSE a.displaySort END DESC LIMIT 2"
    )
    fun getNewsForCity(after: Long, city: String): List<News>

    /**
     * Skips the first 8 rows, then 6 per page, page starting at 1. Page 1 starts at offset 8 and
     * page 2 at offset 14.
     */
    @Transaction
    @Query(
        value = "SELECT * FROM NEWS ORDER BY id DESC LIMIT 6 OFFSET 8+6*(:page-1)"
    )
    suspend fun getHotPage(page: Int): List<News>

    /**
     * A displaySort of NULL or 0 falls back to originSort. DISTINCT collapses news with several
     * links. Page 1 starts at offset 0.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT n.* FROM news n INNER JOIN ELECTION_NEWS l ON n.id = l.newsId " +
                "WHERE n.type = 0 ORDER BY CASE WHEN n.displaySort IS NULL OR n.displaySort = 0 THEN n.originSort ELSE n.displaySort END DESC LIMIT 6 OFFSET (:page - 1) * 6"
    )
    suspend fun getLatestPage(page: Int): List<News>

    /**
     * The IS NOT NULL filter is required: NOT IN against a list containing NULL matches no row.
     */
    @Transaction
    @Query(
        "SELECT n.* FROM news n INNER JOIN ELECTION_NEWS l ON n.id = l.newsId WHERE n.type = 0 AND n.attr = 2 " +
                "AND n.id NOT IN (SELECT f.newsId FROM FOLLOW_NEWS f WHERE f.newsId IS NOT NULL) " +
                "ORDER BY n.displaySort DESC LIMIT 6 OFFSET (:page - 1) * 6"
    )
    suspend fun getTopPage(page: Int): List<News>

    /**
     * Keeps only news with a title or origin content, 10 per page, newest id first.
     */
    @Transaction
    @Query(
        "SELECT DISTINCT n.* FROM NEWS n INNER JOIN ELECTION_NEWS l ON n.id = l.newsId WHERE (n.title NOT NULL OR n.originContent NOT NULL) AND n.type = 0 ORDER BY n.id DESC LIMIT 10 OFFSET (:page - 1) * 10"
    )
    suspend fun getNewsPage(page: Int): List<News>
}
