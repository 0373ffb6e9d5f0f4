/*
 * Reads and writes the news table and the list tables that point into it by news_id, as a Room DAO
 * whose annotated queries Room generates. The two default methods build on those queries:
 * insertOrUpdate decides under NewsDb.nMtx whether an incoming story is saved as new, merged into
 * the stored rows, or saved over an older duplicate, and readNews marks a story read and then
 * reads it back. The columns is_read, is_shown, push_shown and duplicate_show, set by the update
 * queries, decide what the feed and continue-reading queries return. Most feed queries join a list
 * table to news, group by news_id and keep the list table's id order.
 */
package com.talvodex.android.newstoday.db

import android.text.TextUtils
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.sync.withLock
import app.detail.cover.ErrorReporter

/**
 * One story can sit in several rows that share a news_id but differ in type, so queries keyed on
 * news_id act on all of those rows unless they also filter on type.
 */
@Dao
interface NewsDao {

    /**
     * Not a suspend function, so the query runs on the caller's thread and returns every row,
     * unordered.
     */
    @Query("select * from news")
    fun getAllNewsList(): List<News>

    /**
     * With REPLACE, a row that clashes on the primary key or a unique index is deleted and the new
     * one inserted, so its columns are not merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun saveNews(news: News)

    /**
     * Room matches each element by its primary key and leaves elements with no stored row
     * unwritten; insertOrUpdate copies a stored row's id onto the news before each call so the
     * write lands on that row.
     */
    @Update
    suspend fun updateNewsBatch(news: Array<News>)

    /**
     * Runs the same statement as deleteAllNewsSql.
     */
    @Query("delete from news")
    suspend fun deleteAllNews()

    /**
     * Removes every row of this news, whatever its type.
     */
    @Query("delete from news where news_id = :newsId")
    suspend fun deleteNewsById(newsId: Long)

    /**
     * Unlike deleteNewsById, rows of the same news under other types stay.
     */
    @Query("delete from news where news_id = :newsId and type = :type")
    suspend fun deleteNewsByIdAndType(newsId: Long, type: String)

    /**
     * Looks up the row id, not news_id, so it returns at most one of the rows a story may have.
     */
    @Query("select * from news where id = :id ")
    suspend fun findNewsByIdSuspend(id: Long): News?

    @Query("select * from news where id = :id and type = :source order by create_time desc")
    fun findNewsByIdAndSourceList(id: Long, source: String): MutableList<News>?

    @Query("select * from news where type = :type order by create_time desc limit :limit")
    fun findNewsByTypeAndPage(type: String, limit: Long): MutableList<News>?

    @Query("select * from news where type = :type and news_type = :newsType and (news_id = :newsId or title = :title or link_url = :link) limit 1")
    suspend fun findNewsByIdAndKey(
        newsId: Long,
        type: String?,
        newsType: String?,
        title: String?,
        link: String?,
    ): News?

    @Query("select * from news where news_id = :newsId limit 1")
    suspend fun findExistingNews(newsId: Long): News?

    @Query("select * from news where news_id = :newsId")
    suspend fun loadNewsSinceId(newsId: Long): List<News>

    // Serialised through the shared news mutex; a different story with the same link or title
    // is stored only when it is newer, and the older record is then flagged as a duplicate.
    @Transaction
    suspend fun insertOrUpdate(news: News) {
        // The inner catch takes only Exception; this outer catch also takes Errors and anything
        // thrown while waiting for the mutex.
        try {
            // return@withLock leaves only the locked block. Errors are reported and never
            // rethrown, so callers cannot tell a failure from a skip; a cancellation is rethrown.
            NewsDb.nMtx.withLock {
                try {
                    // TextUtils.isEmpty is true for both null and "", so both become "" before
                    // being bound into findNewsByIdAndKey.
                    val link = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    // Posts and discussions take their news_id from the embedded content, which
                    // overwrites newsId on the caller's object; one whose content is null is
                    // dropped without saving.
                    if (news.objType == ObjTypeEnum.Post.getType()) {
                        if (news.userContent == null) {
                            return@withLock
                        }
                        news.newsId = news.userContent!!.newsId
                    } else if (news.objType == ObjTypeEnum.Discuss.getType()) {
                        if (news.electionContent == null) {
                            return@withLock
                        }
                        news.newsId = news.electionContent!!.newsId
                    }
                    var existsNews: News? = null
                    // Plain news matches a stored row of the same type and newsType by id, title
                    // or link, so a story reposted under a new id is still found; other kinds
                    // match only by news_id, taking the row with the newest create_time.
                    if (news.objType == ObjTypeEnum.New.getType()) {
                        existsNews = findNewsByIdAndKey(news.newsId, news.type, news.newsType, title, link)
                    } else {
                        existsNews = findNewsByDbId(news.newsId)
                    }
                    if (existsNews == null) {
                        // For plain news this skips a story already stored under another type or
                        // newsType; for the other kinds findNewsByDbId has just found nothing with
                        // the same WHERE clause, so this check never returns.
                        if (findExistingNews(news.newsId) != null) {
                            return@withLock
                        }
                        // A new row gets the current time as create_time, and the
                        // create_time-ordered queries list it first.
                        news.createTime = System.currentTimeMillis()
                        // The list fields are serialised into their JSON columns before every
                        // write, because the row stores only those strings.
                        news.hotCommentJson = news.hotCommentToJson()
                        news.customInfoJson = news.customInfoToJson()
                        news.coverListJson = news.coverListToJson()
                        news.commentatorListJson = news.commentatorListToJson()
                        news.areaListJson = news.areaListToJson()
                        when (news.objType) {
                            ObjTypeEnum.Post.getType() -> news.userContentJson = news.userContentToJson()
                            ObjTypeEnum.Discuss.getType() -> news.electionContentJson =
                                news.electionContentToJson()
                            else -> {}
                        }
                        // REPLACE here means a clash on a unique key replaces the clashing row
                        // rather than failing.
                        saveNews(news)
                    } else if (news.newsId == existsNews.newsId) {
                        // Rows are rewritten only when isNewUpdate says the incoming copy is
                        // newer; otherwise the stored rows stay as they are.
                        if (news.isNewUpdate(existsNews)) {
                            // The reader's state is taken from the stored row so a refresh from
                            // the server does not reset read, shown, push-shown, duplicate or
                            // liked flags.
                            news.isRead = existsNews.isRead
                            news.isShown = existsNews.isShown
                            news.pushShown = existsNews.pushShown
                            news.duplicateShow = existsNews.duplicateShow
                            news.isLiked = existsNews.isLiked
                            // Counters never go down: with a stored readCount of 120 and an
                            // incoming 100, the row keeps 120, while an incoming 150 is written.
                            if (news.showLikeCount < existsNews.showLikeCount) {
                                news.showLikeCount = existsNews.showLikeCount
                            }
                            if (news.readCount < existsNews.readCount) {
                                news.readCount = existsNews.readCount
                            }
                            if (news.shareCount < existsNews.shareCount) {
                                news.shareCount = existsNews.shareCount
                            }
                            // Keeping the stored create_time keeps the row in the same place in
                            // every create_time ordering.
                            news.createTime = existsNews.createTime
                            // Of the queries here, updateNewsMediaAndContent is the one that
                            // writes full_content again.
                            news.fullContent = "" // 重置全文
                            news.updateTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.areaListJson = news.areaListToJson()
                            when (news.objType) {
                                ObjTypeEnum.Post.getType() -> news.userContentJson = news.userContentToJson()
                                ObjTypeEnum.Discuss.getType() -> news.electionContentJson =  news.electionContentToJson()
                                else -> {}
                            }
                            // A favourite updates only its own row; any other type rewrites every
                            // row sharing the news_id, one @Update per row, each time giving news
                            // that row's id so the write hits it.
                            if (news.type == "favor") {
                                news.id = existsNews.id
                                updateNewsBatch(Array(1) { news })
                            } else {
                                val tempNewsIds = loadNewsSinceId(news.newsId)
                                for (tempNews in tempNewsIds) {
                                    news.id = tempNews.id
                                    updateNewsBatch(Array(1) { news })
                                }
                            }
                        }
                    } else {
                        existsNews.toUpdateString()
                        // A different story matched by title or link wins only when published
                        // later: stored 1000 and incoming 1200 saves the new one and flags the
                        // stored one, while incoming 1000 or 900 is dropped.
                        if (news.publishTime > existsNews.publishTime) {
                            news.toUpdateString()
                            news.createTime = System.currentTimeMillis()
                            news.hotCommentJson = news.hotCommentToJson()
                            news.customInfoJson = news.customInfoToJson()
                            news.coverListJson = news.coverListToJson()
                            news.commentatorListJson = news.commentatorListToJson()
                            news.areaListJson = news.areaListToJson()
                            when (news.objType) {
                                ObjTypeEnum.Post.getType() -> news.userContentJson = news.userContentToJson()
                                ObjTypeEnum.Discuss.getType() -> news.electionContentJson = news.electionContentToJson()
                                else -> {}
                            }
                            saveNews(news)
                            // duplicate_show = 1 hides the older row from every feed and
                            // recommendation query that filters on duplicate_show = 0.
                            existsNews.duplicateShow = 1
                            existsNews.updateTime = System.currentTimeMillis()
                            updateNewsBatch(Array(1) { existsNews })
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    ErrorReporter.report("insertOrUpdate", e)
                    // CancellationException extends Exception, so a cancellation is reported here
                    // and again by the outer catch before it propagates.
                    if (e is CancellationException) throw e
                }
            }
        } catch (e: Throwable) {
            e.toString()
            ErrorReporter.report("insertOrUpdate", e)
            if (e is CancellationException) throw e
        }
    }

    /**
     * Keeps the count newest rows by create_time and deletes the rest; LIMIT -1 means no limit in
     * SQLite. With 250 rows and count 200, the 50 oldest go; a count of 0 deletes every row.
     */
    @Query("delete from news where id in (select id from news order by create_time desc limit -1 offset :count)")
    suspend fun deleteNewsBatch(count: Int)

    @Query("delete from news where type = :type")
    suspend fun deleteNewsByType(type: String)

    /**
     * Blocks the caller and returns every row of that type, newest first.
     */
    @Query("select * from news where type = :type order by create_time desc")
    fun findNewsByType(type: String): MutableList<News>?

    @Query("select * from news where type = :type and create_time < :offset order by create_time desc limit 10")
    suspend fun findNewsByTypeOffset(type: String, offset: Long): MutableList<News>?

    @Query("select * from news where id = :id and title LIKE '%' || :title || '%'")
    fun findNewsByIdAndTitle(id: Long, title: String): MutableList<News>

    /**
     * All rows whose news_id is in the list match, but only one is returned, the first the query
     * yields; null when none match.
     */
    @Query("select * from news where  news_id in (:newsId)")
    suspend fun findNewsByNewsId(newsId: List<Long>): News?

    @Query("SELECT * FROM news where type like :type and create_time < :time order by create_time desc limit 10")
    suspend fun loadNewsPage(type: String, time: Long): MutableList<News>?

    @Query("delete from news where create_time < :time")
    suspend fun deleteTimeNews(time: Long)

    /**
     * Counts rows, not distinct stories, so a news stored twice under one type counts twice.
     */
    @Query("select count(*) from news where type = :type")
    suspend fun findNewsCountByType(type: String): Int

    @Query("select count(*) from news")
    suspend fun findAllNewsCount(): Int

    /**
     * Blocks the caller and returns at most the 200 newest rows by create_time.
     */
    @Query("SELECT * FROM news order by create_time desc limit 200 ")
    fun getAllNews(): Array<News?>?

    @Query("SELECT * FROM news where news_id = :newsId order by create_time desc limit 1")
    suspend fun findNewsByDbId(newsId: Long): News?

    @Query("delete from news")
    suspend fun deleteAllNewsSql()

    /**
     * LIKE with % on both sides deletes every type that contains notice-tip anywhere; SQLite's
     * LIKE ignores ASCII case.
     */
    @Query("delete from news where type like '%notice-tip%'")
    suspend fun deleteAllSys()

    /**
     * Clears the read flag on every row; if it runs before refreshNews, refreshNews then deletes
     * every row.
     */
    @Query("UPDATE news SET is_read = 0")
    suspend fun clearHistory()

    /**
     * Deletes every row not marked read, across all types.
     */
    @Query("DELETE FROM news WHERE is_read = 0")
    suspend fun refreshNews()

    /**
     * Sets the flag on every row of that news, whatever its type.
     */
    @Query("UPDATE news SET is_shown = 1 WHERE news_id = :newsId")
    suspend fun markNewsShown(newsId: Long)

    @Query("UPDATE news SET is_read = 1 WHERE news_id = :newsId")
    suspend fun markNewsRead(newsId: Long)

    /**
     * Marks the news read and returns it as now stored, or null when it is not stored.
     */
    suspend fun readNews(newsId: Long): News? {
        // Marking first means the row read back already carries is_read = 1; of several rows,
        // findNewsByDbId returns the one with the newest create_time.
        markNewsRead(newsId)
        return findNewsByDbId(newsId)
    }

    /**
     * Writes last_read_time, which orders loadExpiredNews and listNewsIds.
     */
    @Query("UPDATE news SET last_read_time = :readTime WHERE news_id = :newsId")
    suspend fun updateNewsTimestamp(newsId: Long, readTime: Long)

    /**
     * Writes the count on every row of that news.
     */
    @Query("UPDATE news SET comment_count = :commentCount WHERE news_id = :newsId")
    suspend fun updateCommentCount(newsId: Long, commentCount: Int)

    /**
     * Sets the follow state on every news of one media.
     */
    @Query("UPDATE news SET followed = :followed WHERE media_id = :mediaId")
    suspend fun updateFollowedByMedia(mediaId: Int, followed: Int)

    /**
     * Replaces full_content on every row of that news; insertOrUpdate clears it whenever it merges
     * a newer copy.
     */
    @Query("UPDATE news SET full_content = :fullContent, media_home_url =:mediaHomeUrl, media_name =:mediaName, media_icon_url=:mediaIconUrl, followed=:followed   WHERE news_id = :newsId")
    suspend fun updateNewsMediaAndContent(newsId: Long, fullContent: String, mediaHomeUrl: String?, mediaName: String?, mediaIconUrl: String?, followed: Int)

    /**
     * Writes the given values as they are, so unlike insertOrUpdate it can lower a count.
     */
    @Query("UPDATE news SET like_count = :likeCount, is_liked=:isLiked, share_count = :shareCount, read_count = :readCount WHERE news_id = :newsId")
    suspend fun updateNewsScores(newsId: Long, likeCount: Int, isLiked: Int, shareCount: Int, readCount: Int)

    /**
     * The discussion content is stored as a string, the same column insertOrUpdate fills from
     * electionContentToJson.
     */
    @Query("UPDATE news SET election_content = :electionContent,is_liked=:isLiked  WHERE news_id = :newsId")
    suspend fun updateNewsState(newsId: Long, electionContent: String?, isLiked: Int)

    /**
     * The post content is stored as a string, the same column insertOrUpdate fills from
     * userContentToJson.
     */
    @Query("UPDATE news SET user_content = :userContent, is_liked=:isLiked WHERE news_id = :newsId")
    suspend fun updateNewsStatus(newsId: Long, userContent: String?, isLiked: Int)

    /**
     * Copies a media's name, icon and home page onto every news of that media.
     */
    @Query("UPDATE news SET media_name = :mediaName , media_icon_url = :mediaIcon , media_home_url = :homeUrl WHERE media_id = :mediaId")
    suspend fun updateNewsContent(mediaId: Int, mediaName: String?, mediaIcon: String?, homeUrl: String?)

    /**
     * Removes the news rows saved for offline reading.
     */
    @Query("DELETE FROM news where type='offline'")
    suspend fun truncateNews()

    /**
     * Flags a saved favourite; deleteUnfavoredNews then removes the flagged ones.
     */
    @Query("UPDATE news SET is_shown = :flag WHERE news_id = :newsId AND type = 'favor'")
    suspend fun updateNewsFlag(newsId: Long, flag: Int)

    /**
     * Any non-zero flag set by updateNewsFlag counts as removed.
     */
    @Query("DELETE FROM news WHERE type = 'favor' AND is_shown != 0")
    suspend fun deleteUnfavoredNews()

    /**
     * The number of news read, re-emitted whenever news changes.
     */
    @Query("SELECT COUNT(*) FROM news WHERE is_read = 1")
    fun getReadCount(): Flow<Int>

    /**
     * The read news, last read first.
     */
    @Query("SELECT * FROM news WHERE is_read = 1 ORDER BY last_read_time DESC")
    suspend fun loadExpiredNews(): List<News>

    /**
     * Same rows and order as loadExpiredNews, returning only their news_id.
     */
    @Query("SELECT news_id FROM news WHERE is_read = 1 ORDER BY last_read_time DESC")
    suspend fun listNewsIds(): List<Long>

    /**
     * Unlike findExistingNews, a row of another type does not match.
     */
    @Query("SELECT * FROM news WHERE type = :type AND news_id = :newsId limit 1")
    suspend fun findNewsByTagAndId(type: String?, newsId: Long): News?

    @Query("SELECT * FROM news WHERE type='offline' AND news_id = :newsId limit 1")
    fun findOfflineNews(newsId: Long): News?

    @Query("SELECT * FROM news WHERE news_id = :newsId AND type = 'hot_comment_push' limit 1")
    suspend fun findNewsByUid(newsId: Long): News?

    @Query("SELECT * FROM news WHERE type = 'hot_word' AND is_read = 0 ORDER BY id DESC limit 1")
    suspend fun getLatestUnreadNews(): News?

    /**
     * Push news not shown yet, newest first.
     */
    @Query("SELECT * FROM news WHERE type = 'news_push' AND push_shown = 0 ORDER BY publish_time DESC LIMIT :limit")
    suspend fun loadNewsByLimit(limit: Int): List<News>

    /**
     * As loadNewsByLimit, for rows of type resident_push.
     */
    @Query("SELECT * FROM news WHERE type = 'resident_push' AND push_shown = 0 ORDER BY publish_time DESC LIMIT :limit")
    suspend fun loadNewsByPriority(limit: Int): List<News>

    /**
     * With an empty ids list the IN clause matches nothing and the result is empty.
     */
    @Query("SELECT * FROM news WHERE news_id IN (:ids) AND news_id != :newsId")
    suspend fun getNewsByIdsExcept(newsId: Long, ids: List<Long>): List<News>

    /**
     * Only rows of the given type match.
     */
    @Query("SELECT * FROM news WHERE type = :type AND news_id IN (:ids)")
    suspend fun getNewsByTypeAndIds(type: String?, ids: List<Long>): List<News>

    /**
     * The news cached for one feed, in the order they were stored; the Unread variants leave out
     * the ones already read.
     */
    @Query("SELECT news.* FROM foryou_news INNER JOIN news ON foryou_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY foryou_news.id ASC")
    suspend fun selectNewsDefault(): List<News>

    /**
     * A story in several rows appears once because of the GROUP BY; which of its rows supplies the
     * columns is not specified by SQLite.
     */
    @Query("SELECT news.* FROM foryou_news INNER JOIN news ON foryou_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY foryou_news.id ASC")
    suspend fun loadPendingNews(): List<News>

    /**
     * As selectNewsDefault, for the headlines_news list.
     */
    @Query("SELECT news.* FROM headlines_news INNER JOIN news ON headlines_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY headlines_news.id ASC")
    suspend fun getHeadlinesNews(): List<News>

    /**
     * As getHeadlinesNews, leaving out the news already read.
     */
    @Query("SELECT news.* FROM headlines_news INNER JOIN news ON headlines_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY headlines_news.id ASC")
    suspend fun getUnreadHeadlinesNews(): List<News>

    /**
     * As selectNewsDefault, for the local_news list.
     */
    @Query("SELECT news.* FROM local_news INNER JOIN news ON local_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY local_news.id ASC")
    suspend fun getLocalNews(): List<News>

    /**
     * As getLocalNews, leaving out the news already read.
     */
    @Query("SELECT news.* FROM local_news INNER JOIN news ON local_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY local_news.id ASC")
    suspend fun getUnreadLocalNews(): List<News>

    /**
     * As selectNewsDefault, for the follow_news list.
     */
    @Query("SELECT news.* FROM follow_news INNER JOIN news ON follow_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY follow_news.id ASC")
    suspend fun getFollowNews(): List<News>

    /**
     * As getFollowNews, leaving out the news already read.
     */
    @Query("SELECT news.* FROM follow_news INNER JOIN news ON follow_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY follow_news.id ASC")
    suspend fun loadRecentNews(): List<News>

    /**
     * Only list entries saved under cityName are joined.
     */
    @Query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = :cityName AND city_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC")
    suspend fun getCityNews(cityName: String?): List<News>

    /**
     * As getCityNews, leaving out the news already read.
     */
    @Query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = :cityName AND city_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC")
    suspend fun getUnreadCityNews(cityName: String?): List<News>

    /**
     * Leaves out the news whose news_id is in newsIds, whether read or not.
     */
    @Query("SELECT news.* FROM city_news INNER JOIN news ON city_news.city_name = :cityName AND city_news.news_id = news.news_id AND news.news_id NOT IN (:newsIds) AND news.duplicate_show = 0 Group by news.news_id ORDER BY city_news.id ASC")
    suspend fun getCityNewsExcept(cityName: String?, newsIds: List<Long>): List<News>

    /**
     * Today's news; getNewsWhenStatusOff leaves out the ones already read. Both block the caller.
     */
    @Query("SELECT news.* FROM today_news INNER JOIN news ON today_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC")
    fun getNewsWhenStatusOn(): List<News>

    /**
     * Adds is_read = 0 to the getNewsWhenStatusOn query.
     */
    @Query("SELECT news.* FROM today_news INNER JOIN news ON today_news.news_id = news.news_id AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC")
    fun getNewsWhenStatusOff(): List<News>

    /**
     * Only offline rows are joined, and the most recently listed entry comes first.
     */
    @Query("SELECT news.* FROM offline_news INNER JOIN news ON offline_news.news_id = news.news_id AND news.type = 'offline' Group by news.news_id ORDER BY offline_news.id DESC")
    suspend fun getOfflineNews(): List<News>

    /**
     * Unlike the other list queries, duplicates flagged by insertOrUpdate are not filtered out.
     */
    @Query("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id Group by news.news_id ORDER BY top_news.id ASC")
    suspend fun getTopNewsList(): List<News>

    /**
     * Returns the top_news entry with the lowest id, the first in list order.
     */
    @Query("SELECT news.* FROM top_news INNER JOIN news ON top_news.news_id = news.news_id Group by news.news_id ORDER BY top_news.id ASC limit 1")
    suspend fun findLatestNews(): News?

    @Query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.category_name = :categoryName AND preference_news.news_id = news.news_id AND news.duplicate_show = 0 Group by news.news_id ORDER BY preference_news.id ASC")
    suspend fun loadNewsByCategory(categoryName: String): List<News>

    /**
     * The tag is matched as a substring, so a tag that is part of a longer tag also matches.
     */
    @Query("SELECT * FROM news WHERE tags LIKE '%' || :tag || '%' AND duplicate_show = 0 ORDER BY publish_time DESC")
    suspend fun loadNewsByTag(tag: String): List<News>

    /**
     * The preference news stored after (or, for findNewsByParentId, before) the entry of newsId.
     * Both block the caller.
     */
    @Query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.news_id = news.news_id AND preference_news.id > (SELECT id FROM preference_news WHERE news_id = :newsId limit 1) Group by news.news_id ORDER BY preference_news.id ASC")
    fun findNewsByTimeAfter(newsId: Long): List<News>

    /**
     * Nearest entry first. When newsId has no preference_news entry the subquery yields NULL, the
     * comparison is never true and the result is empty.
     */
    @Query("SELECT news.* FROM preference_news INNER JOIN news ON preference_news.news_id = news.news_id AND preference_news.id < (SELECT id FROM preference_news WHERE news_id = :newsId limit 1) Group by news.news_id ORDER BY preference_news.id DESC")
    fun findNewsByParentId(newsId: Long): List<News>

    /**
     * Up to 10 unread news to recommend after reading newsId, newest first.
     */
    @Query("SELECT * FROM news WHERE news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsSince(newsId: Long): List<News>

    /**
     * As loadNewsSince, limited to one type.
     */
    @Query("SELECT * FROM news WHERE type = :type AND news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsByTypeAndPage(type: String?, newsId: Long): List<News>

    /**
     * As loadNewsByTypeAndPage, limited further to the given media.
     */
    @Query("SELECT * FROM news WHERE type = :type AND media_id IN (:mediaIds) AND news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsByTypeStatusSince(type: String?, mediaIds: List<Int>, newsId: Long): List<News>

    /**
     * Candidates come from the search_news entries saved for searchKey.
     */
    @Query("SELECT news.* FROM search_news INNER JOIN news ON search_news.search_key = :searchKey AND search_news.news_id = news.news_id AND news.news_id != :newsId AND news.is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY news.publish_time DESC LIMIT 10")
    suspend fun loadNewsByTypeCursor(searchKey: String, newsId: Long): List<News>

    /**
     * As loadNewsByTypeAndPage, limited further to one news type.
     */
    @Query("SELECT * FROM news WHERE type = :type AND news_type = :newsType AND news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsByTypeAndTagPage(type: String?, newsType: String?, newsId: Long): List<News>

    /**
     * Recommends from the same media as the story just read.
     */
    @Query("SELECT * FROM news WHERE media_id = :mediaId AND news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsPageSince(mediaId: Int, newsId: Long): List<News>

    /** One page of a publisher's news listed in media_news, newest first. */
    @Query("SELECT news.* FROM media_news INNER JOIN news ON media_news.news_id = news.news_id WHERE media_news.media_id = :mediaId ORDER BY news.publish_time DESC LIMIT :limit OFFSET :offset")
    suspend fun loadMediaNewsPage(mediaId: Int, limit: Int, offset: Int): List<News>

    /**
     * Recommends from the same topic as the story just read.
     */
    @Query("SELECT * FROM news WHERE topic_id = :topicId AND news_id != :newsId AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC LIMIT 10")
    suspend fun loadNewsByIdAndTypeAsync(newsId: Long, topicId: String): List<News>

    /**
     * Continue reading: the unread news of the list saved for fromNewsId under type that come
     * after the entry orderIndex, in list order.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :fromNewsId AND type = :type AND id > :orderIndex) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type  Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun getNextNews(fromNewsId: Long, type: String?, orderIndex: Long): List<News>

    /**
     * As getNextNews, limited further to the given media.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :fromNewsId AND type = :type AND id > :orderIndex) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type AND news.media_id IN (:mediaIds) Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun getNextFollowNews(mediaIds: List<Int>, fromNewsId: Long, type: String?, orderIndex: Long): List<News>

    /**
     * Continue reading: the unread news of the list saved for currentNewsId under type.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :currentNewsId AND type = :type) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type  Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun getNewsFrom(currentNewsId: Long, type: String?): List<News>

    /**
     * As getNewsFrom, for the lists a city news or a post saves under its city name.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :currentNewsId AND type = :cityName) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type  Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun getCityNewsFrom(currentNewsId: Long, type: String?, cityName: String?): List<News>

    /**
     * As getNewsFrom, limited further to the given media.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :currentNewsId AND type = :type) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type AND news.media_id IN (:mediaIds) Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun getFollowNewsFrom(currentNewsId: Long, type: String?, mediaIds: List<Int>): List<News>

    /**
     * Unlike its neighbours it keeps read news and does not filter on news.type; a null time makes
     * the comparison never true, so nothing is returned.
     */
    @Query("SELECT news.* FROM (select * from detail_news_req_record where detail_news_id = :fromNewsId AND type = :type) as detail_news_req_record INNER JOIN news ON detail_news_req_record.news_id = news.news_id AND news.create_time < :time AND news.duplicate_show = 0 AND news.media_id IN (:mediaIds) Group by news.news_id ORDER BY detail_news_req_record.id ASC")
    suspend fun findNewsByIdTypeTimeAndStatus(fromNewsId: Long, type: String?, time: Long?, mediaIds: List<Int>): List<News>

    /**
     * Continue reading from a feed: the unread news stored in that feed after the entry lastId,
     * in feed order.
     */
    @Query("SELECT news.* FROM (select * from daily_history_news where id > :lastId) as daily_history_news INNER JOIN news ON daily_history_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type Group by news.news_id ORDER BY daily_history_news.id ASC")
    suspend fun getDailyHistoryContinueNews(type: String?, lastId: Long): List<News>

    /**
     * As getDailyHistoryContinueNews, reading the city_news entries of cityName.
     */
    @Query("SELECT news.* FROM (select * from city_news where city_name = :cityName AND id > :lastId) as city_news INNER JOIN news ON city_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type Group by news.news_id ORDER BY city_news.id ASC")
    suspend fun getCityContinueNews(type: String?, cityName: String?, lastId: Long): List<News>

    /**
     * As getDailyHistoryContinueNews, reading the local_news entries.
     */
    @Query("SELECT news.* FROM (select * from local_news where id > :lastId) as local_news INNER JOIN news ON local_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 AND news.type=:type Group by news.news_id ORDER BY local_news.id ASC")
    suspend fun getLocalContinueNews(type: String?, lastId: Long): List<News>

    /**
     * Unlike the other continue queries it does not filter on type.
     */
    @Query("SELECT news.* FROM (select * from today_news where id > :lastId) as today_news INNER JOIN news ON today_news.news_id = news.news_id AND is_read = 0 AND news.duplicate_show = 0 Group by news.news_id ORDER BY today_news.id ASC")
    suspend fun getTodayContinueNews(lastId: Long): List<News>

    /**
     * Continue reading from a feed without a stored position: the unread news of that type
     * published before publishTime, newest first.
     */
    @Query("SELECT * FROM news WHERE type = :type AND publish_time < :publishTime AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC")
    suspend fun getPreferenceContinueNews(type: String?, publishTime: Long): List<News>

    /**
     * As getPreferenceContinueNews, limited to the given media.
     */
    @Query("SELECT * FROM news WHERE type = :type AND publish_time < :publishTime AND media_id IN (:mediaIds) AND is_read = 0 AND duplicate_show = 0 ORDER BY publish_time DESC")
    suspend fun getFollowContinueNews(type: String?, publishTime: Long, mediaIds: List<Int>): List<News>
}
