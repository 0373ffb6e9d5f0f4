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
import kotlinx.coroutines.sync.withLock
import app.detail.cover.ErrorReporter

@Dao
interface NewsDao {

    /**
     * This and the other non-suspend queries block the caller. Room rejects them on the main
     * thread unless the database allows main-thread queries.
     */
    @Query("select * from tb_news")
    fun getAllNewsList(): List<News>

    /**
     * A row that conflicts on a key is silently skipped, not replaced.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun saveNews(news: News)

    /**
     * Rows are matched by primary key, so each News must carry the id of the row to overwrite.
     */
    @Update
    suspend fun updateNewsBatch(news: Array<News>)

    @Query("delete from tb_news")
    suspend fun deleteAllNews()

    @Query("delete from tb_news where id = :id")
    suspend fun deleteNewsById(id: Long)

    @Query("select * from tb_news where id = :id ")
    suspend fun findNewsByIdSuspend(id: Long): News?

    @Query("select * from tb_news where id = :id and type = :source order by createTime desc")
    fun findNewsByIdAndSourceList(id: Long, source: String): MutableList<News>?

    @Query("select * from tb_news where type = :type order by createTime desc limit :limit")
    fun findNewsByTypeAndPage(type: String, limit: Long): MutableList<News>?

    @Query("select * from tb_news where type = :type and contentTag = :tag order by createTime desc limit 10 offset :page")
    suspend fun findNewsByTypeAndTagPage(type: String, tag: String, page: Long): MutableList<News>?

    @Query("select * from tb_news where type = :type and newsType = :newsType and (newsId = :newsId or title = :title or linkUrl = :link) limit 1")
    suspend fun findNewsByIdAndKey(
        newsId: Long,
        type: String?,
        newsType: String?,
        title: String?,
        link: String?,
    ): News?

    @Query("select * from tb_news where newsId = :newsId limit 1")
    suspend fun findExistingNews(newsId: Long): News?

    @Query("select * from tb_news where newsId = :newsId")
    suspend fun loadNewsSinceId(newsId: Long): List<News>

    // Serialised through the shared news mutex; a different story with the same link or title
    // is stored only when it is newer, and the older record is then flagged as a duplicate.
    @Transaction
    suspend fun insertOrUpdate(news: News) {
        try {
            // return@withLock leaves only the locked block. Errors are reported and never
            // rethrown, so callers cannot tell a failure from a skip.
            NewsDb.nMtx.withLock {
                try {
                    // Null or empty link and title are bound as "" in the key lookup.
                    val link = if (TextUtils.isEmpty(news.linkUrl)) "" else news.linkUrl
                    val title = if (TextUtils.isEmpty(news.title)) "" else news.title
                    // Post and Discuss records take their newsId from the nested content. Without
                    // that content, the record is skipped and nothing is written.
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
                    // New items match on the same type and newsType plus any of newsId, title or
                    // link, so a re-sent story with a new id still finds its record. Other kinds
                    // match by newsId only, taking the row with the latest createTime.
                    if (news.objType == ObjTypeEnum.New.getType()) {
                        existsNews = findNewsByIdAndKey(news.newsId, news.type, news.newsType, title, link)
                    } else {
                        existsNews = findNewsByDbId(news.newsId)
                    }
                    if (existsNews == null) {
                        // The key lookup above is limited to one type and newsType, so this check
                        // stops a second row for a newsId already stored under another type.
                        if (findExistingNews(news.newsId) != null) {
                            return@withLock
                        }
                        // createTime is the local arrival time, not publishTime, so createTime
                        // paging follows arrival order.
                        news.createTime = System.currentTimeMillis()
                        // The nested objects are persisted only through these JSON columns, so
                        // they must be filled before saveNews.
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
                        saveNews(news)
                    } else if (news.newsId == existsNews.newsId) {
                        // Nothing is written unless isNewUpdate reports a change. The user's read,
                        // shown, push, duplicate and like flags are carried over from the stored
                        // row.
                        if (news.isNewUpdate(existsNews)) {
                            news.isRead = existsNews.isRead
                            news.isShown = existsNews.isShown
                            news.pushShown = existsNews.pushShown
                            news.duplicateShow = existsNews.duplicateShow
                            news.isLiked = existsNews.isLiked
                            // The counters never go down. If the incoming readCount is 5 and the
                            // stored one is 12, 12 is kept.
                            if (news.showLikeCount < existsNews.showLikeCount) {
                                news.showLikeCount = existsNews.showLikeCount
                            }
                            if (news.readCount < existsNews.readCount) {
                                news.readCount = existsNews.readCount
                            }
                            if (news.shareCount < existsNews.shareCount) {
                                news.shareCount = existsNews.shareCount
                            }
                            // The original createTime is kept so an updated story keeps its place
                            // in createTime-ordered pages.
                            news.createTime = existsNews.createTime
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
                            // For "favor" rows, only the matched row is rewritten.
                            if (news.type == "favor") {
                                news.id = existsNews.id
                                updateNewsBatch(Array(1) { news })
                            } else {
                                // Every row carrying this newsId gets the same content. The id is
                                // reassigned on each pass because the update matches on the
                                // primary key.
                                val tempNewsIds = loadNewsSinceId(news.newsId)
                                for (tempNews in tempNewsIds) {
                                    news.id = tempNews.id
                                    updateNewsBatch(Array(1) { news })
                                }
                            }
                        }
                    } else {
                        existsNews.toUpdateString()
                        if (news.publishTime > existsNews.publishTime) {
                            news.toUpdateString()
                            news.createTime = System.currentTimeMillis()
                            saveNews(news)
                            existsNews.duplicateShow = 1
                            existsNews.updateTime = System.currentTimeMillis()
                            existsNews.hotCommentJson = news.hotCommentToJson()
                            existsNews.customInfoJson = news.customInfoToJson()
                            existsNews.coverListJson = news.coverListToJson()
                            existsNews.commentatorListJson = news.commentatorListToJson()
                            existsNews.areaListJson = news.areaListToJson()
                            when (news.objType) {
                                ObjTypeEnum.Post.getType() -> news.userContentJson = news.userContentToJson()
                                ObjTypeEnum.Discuss.getType() -> news.electionContentJson = news.electionContentToJson()
                                else -> {}
                            }
                            updateNewsBatch(Array(1) { existsNews })
                        }
                    }
                } catch (e: Exception) {
                    e.toString()
                    ErrorReporter.reporter.report("insertOrUpdate", e)
                }
            }
        } catch (e: Throwable) {
            e.toString()
            ErrorReporter.reporter.report("insertOrUpdate", e)
        }
    }

    /**
     * SQLite treats limit -1 as no limit, so this keeps the newest count rows by createTime and
     * deletes the rest. For example, 250 rows with count 200 deletes the 50 oldest.
     */
    @Query("delete from tb_news where id in (select id from tb_news order by createTime desc limit -1 offset :count)")
    suspend fun deleteNewsBatch(count: Int)

    /**
     * Rows with a non-zero recTime survive.
     */
    @Query("delete from tb_news where type = :type and recTime = 0")
    suspend fun deleteNewsByType(type: String)

    @Query("select * from tb_news where type = :type order by createTime desc")
    fun findNewsByType(type: String): MutableList<News>?

    @Query("select * from tb_news where ((type = :type and tagIds like '%,'|| :tag ||',%') or type = :type) and createTime < :time order by createTime desc")
    fun findNewsByTypeAndTag(type: String, tag: String, time: Long): MutableList<News>

    /**
     * Pass the createTime of the oldest row from the previous page to get the next 10.
     */
    @Query("select * from tb_news where type = :type and createTime < :offset order by createTime desc limit 10")
    suspend fun findNewsByTypeOffset(type: String, offset: Long): MutableList<News>?

    @Query("select * from tb_news where id = :id and title LIKE '%' || :title || '%'")
    fun findNewsByIdAndTitle(id: Long, title: String): MutableList<News>

    /**
     * Negative statuses are excluded, and at most the 20 newest newsIds are returned.
     */
    @Query("select newsId from tb_news where type like :type and  status >=0 order by createTime desc limit 20")
    fun findNewsTagsByType(type: String): MutableList<String>?

    @Query("select * from tb_news where  newsId in (:newsId)")
    suspend fun findNewsByNewsId(newsId: List<Long>): News?

    @Query("update tb_news set status = 1 , createTime =  :lastTime where id =:id")
    suspend fun updateNewsObject(id: Long, lastTime: Long)

    /**
     * type is compared with LIKE, so % and _ in it act as wildcards.
     */
    @Query("SELECT * FROM tb_news where type like :type and createTime < :time order by createTime desc limit 10")
    suspend fun loadNewsPage(type: String, time: Long): MutableList<News>?

    @Query("delete from tb_news where createTime < :time and recTime = 0")
    suspend fun deleteTimeNews(time: Long)

    @Query("select count(*) from tb_news where type = :type")
    suspend fun findNewsCountByType(type: String): Int

    @Query("select count(*) from tb_news")
    suspend fun findAllNewsCount(): Int

    /**
     * Rows already at -1 or 3 keep their status.
     */
    @Query("update tb_news set status = -1 where type = :type and status not in (-1,3)")
    suspend fun updateNewsStatus2NegOne(type: String)

    /**
     * Returns at most the 200 newest rows.
     */
    @Query("SELECT * FROM tb_news order by createTime desc limit 200 ")
    fun getAllNews(): Array<News?>?

    @Query("select * from tb_news where createTime > :time and status !=-1 order by createTime desc limit 5 offset 0")
    suspend fun getFirstNews(time: Long): List<News>?

    @Query("SELECT * FROM tb_news where createTime > :createTime and tagIds like '%,'||:ids||',%'")
    suspend fun findNewsListByCreateTime(createTime: Long, ids: String): MutableList<News>?

    @Query("SELECT * FROM tb_news where newsId = :newsId order by createTime desc limit 1")
    suspend fun findNewsByDbId(newsId: Long): News?

    @Query("SELECT * FROM tb_news where status not in (:status) and id <> :id")
    suspend fun getNewsByStatus(id: Long, status: List<Int>): List<News>?

    @Query("SELECT * FROM tb_remove_news ")
    suspend fun getAllRemoveNews(): List<RemoveNews>?

    @Query("delete from tb_remove_news")
    suspend fun deleteAllRemoveNews()

    /**
     * Same statement as deleteAllNews.
     */
    @Query("delete from tb_news")
    suspend fun deleteAllNewsSql()

    @Query("delete from tb_simple_tag_content")
    suspend fun deleteAllSimpleTagContent()

    @Query("delete from tb_history")
    suspend fun deleteAllHistory()

    @Query("delete from tb_long_video_read")
    suspend fun deleteAllLongVideoRead()

    @Query("select * from tb_news where  status=1 and contentTag like :tag and createTime < :time order by createTime desc limit 1")
    suspend fun findFirstCopyDataByCreateTime(tag: String, time: Long): News?

    @Query("select * from tb_news where  status=1 and contentTag like :tag and createTime > :time order by createTime asc limit 1")
    suspend fun findFirstCopyDataByTime(tag: String, time: Long): List<News>?

    @Query("DELETE FROM tb_news WHERE status = -1")
    suspend fun deleteNewStatus()

    /**
     * max() returns null when no withdraw-history row has status 1 or -1.
     */
    @Query("select max(contentTag) from tb_news where type = 'withdraw-history' and status in (1,-1)")
    suspend fun findWithDrawOrder(): String?

    @Query("delete from tb_news where  type = 'withdraw-history' and status =-1")
    suspend fun deleteUniqueByTag()

    /**
     * Matches any type containing notice-tip anywhere.
     */
    @Query("delete from tb_news where type like '%notice-tip%'")
    suspend fun deleteAllSys()

    /**
     * Returns null when no withdraw-history row has status 1.
     */
    @Query("select createTime from tb_news where type = 'withdraw-history' and status =1 order by createTime desc limit 1 ")
    suspend fun findWithdrawCreateTime(): Long?

    @Query("select * from tb_news where status < 0")
    suspend fun findDeleteNews(): List<News>?

    // 将所有 status = 1 设置为已读（0）
    @Query("UPDATE tb_news SET status = 0 WHERE status = 1")
    suspend fun markAllAsReadOne()

    // 将所有 status = -1 的记录删除
    @Query("DELETE FROM tb_news WHERE status = -1")
    suspend fun deleteAllNewsStatusTragged()
}
