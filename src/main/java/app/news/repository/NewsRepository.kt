/*
 * Wraps the Room database NewsDb for the news screens, reaching every table through a DAO taken
 * from db. Most methods turn a failure into an empty list, null, zero or a dropped write, but some
 * let exceptions reach the caller, such as cleanDB, saveNetworkRecommendNews, the two hot-word
 * readers and getRecommendNew. Several media reads consult MMKV filter settings, the user language
 * and the located city or country to choose among DAO queries. The continue-reading methods pick a
 * query from the conditionType string of a ContinueNewsParameter, often after first reading the
 * followed media or a Long from another DAO inside a transaction. The companion holds one lazily
 * built instance for callers without their own.
 */
package app.news.repository

import android.text.TextUtils
import androidx.room.withTransaction
import app.detail.cover.ErrorReporter
import app.language.LanguageManager
import app.location.CityLocator
import app.location.CountryCityHelper.getSupportedCountry
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeRefreshEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.CityNews
import com.talvodex.android.newstoday.model.CommentRecord
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.DailyHistoryNews
import com.talvodex.android.newstoday.model.DetailNewsReqRecord
import com.talvodex.android.newstoday.model.FollowNews
import com.talvodex.android.newstoday.model.ForyouNews
import com.talvodex.android.newstoday.model.HeadlinesNews
import com.talvodex.android.newstoday.model.LocalNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.OfflineNews
import com.talvodex.android.newstoday.model.PreferenceNews
import com.talvodex.android.newstoday.model.PushNewsRecord
import com.talvodex.android.newstoday.model.SearchNews
import com.talvodex.android.newstoday.model.TodayNews
import com.talvodex.android.newstoday.model.TopNews
import com.talvodex.android.newstoday.model.TopicNews
import com.talvodex.android.newstoday.model.election.ElectionNewType
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import java.util.Objects

// Database-backed news reads and writes. Any failure is swallowed: reads fall back
// to an empty list or null, writes are skipped.
class NewsRepository(
    val db: NewsDb
) {
    /**
     * A fresh empty ArrayList stands for both an empty table and a failed query, so callers cannot
     * tell the two apart.
     */
    suspend fun getAllMedia(): List<NewsMedia> =
        runCatching { db.newsMediaDao().getAllMedia() }.getOrDefault(ArrayList())

    suspend fun upsertTopNews(items: List<TopNews>) {
        runCatching { db.topNewsDao().insertAll(items) }
    }

    suspend fun getFavoriteMedia(): List<NewsMedia> =
        runCatching { db.newsMediaDao().getFavoriteMedia() }.getOrDefault(ArrayList())

    suspend fun upsertTopicNews(items: List<TopicNews>) {
        runCatching { db.topicNewsDao().insertAll(items) }
    }

    /**
     * Uses loadPendingNews, the same query getCachedNewsOrPending runs when usePending is true.
     */
    suspend fun getCachedForyouNews(): List<News> =
        runCatching { db.newsDao().loadPendingNews() }.getOrDefault(ArrayList())

    suspend fun saveNews(news: News) {
        runCatching { db.newsDao().insertOrUpdate(news) }
    }

    /**
     * Returns whatever newsDao().readNews gives for the id. Null covers both no result and a
     * caught failure.
     */
    suspend fun touchNewsView(newsId: Long): News? =
        runCatching { db.newsDao().readNews(newsId) }.getOrNull()

    /**
     * Removes the row through deleteNewsById, the same call made by deleteNewsById and
     * updateNoInterested here.
     */
    suspend fun hideNews(newsId: Long) {
        runCatching { db.newsDao().deleteNewsById(newsId) }
    }

    /**
     * batchId is passed unchanged as the page key of getForyouPage.
     */
    suspend fun getForyouPageNews(batchId: Int): List<ForyouNews> =
        runCatching { db.foryouNewsDao().getForyouPage(batchId) }.getOrDefault(ArrayList())

    suspend fun deleteNewsById(newsId: Long) {
        runCatching { db.newsDao().deleteNewsById(newsId) }
    }

    /**
     * true reads loadPendingNews and false reads selectNewsDefault. Either failure yields an empty
     * list.
     */
    suspend fun getCachedNewsOrPending(usePending: Boolean): List<News> =
        runCatching {
            if (usePending) {
                db.newsDao().loadPendingNews()
            } else {
                db.newsDao().selectNewsDefault()
            }
        }.getOrDefault(ArrayList())

    suspend fun markNewsShown(newsId: Long) {
        runCatching { db.newsDao().markNewsShown(newsId) }
    }


    // Reads, updates and clears news, headlines, media and push records in the local database.
    /**
     * 获取有媒体的分类；筛选类型为 1 或 2 且国家不为空时只取该国家的
     */
    suspend fun getHasMediasTopCategory(): List<Int> {
        return try {
            // MMKV's decodeInt gives 0 for a missing key, and the catch also gives 0. Either way
            // the country query is skipped and the unfiltered id list is read.
            var showFilterChangeInfo = try {
                MMKV.defaultMMKV().decodeInt("media_show_filter_type")
            } catch (e: Exception) {
                e.toString()
                0
            }
            if (showFilterChangeInfo == 1 || showFilterChangeInfo == 2) {
                // The return inside let leaves the whole function with the country query's result
                // and skips getMediaIdsAll. A null or empty country falls through to it. Example:
                // with mode 2 and an empty country, getMediaIdsAll runs.
                getSupportedCountry()?.let { supportCountry ->
                    if (!TextUtils.isEmpty(supportCountry)) {
                        return db.newsMediaDao().getMediaIds(supportCountry)
                    }
                }
            }
            db.newsMediaDao().getMediaIdsAll()
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun markUnReadNews() {
        try {
            db.newsDao().clearHistory()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * This overload passes readState to getHeadlinesPage. The one without arguments reads
     * getAllHeadlines.
     */
    suspend fun getHeadlines(readState: Int): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getHeadlinesPage(readState)
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    /**
     * Stores a push record stamped with the current wall-clock millis and then announces it. A
     * failed insert returns before the event is posted, so the badge is only told to refresh after
     * a record was written.
     */
    suspend fun recordPushNew(news: News) {
        try {
            val pushNewsRecord = PushNewsRecord(news.newsId, news.type , System.currentTimeMillis(), 1)
            db.pushNewsRecordDao().insertRecord(pushNewsRecord)
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
        try {
            val pushRefreshEvent = NoticeBadgeRefreshEvent()
            val eventBus = EventBusHolder.get()
            // When no bus is available, nothing is posted and no error is raised.
            if (eventBus != null) {
                // Subscribers receive the event under the fully qualified class name of
                // NoticeBadgeRefreshEvent, so they must listen on that exact key and on the
                // channel chosen by false.
                eventBus.channel(false).post(NoticeBadgeRefreshEvent::class.java.name, pushRefreshEvent)
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            return
        }
    }

    suspend fun getHeadlines(): List<HeadlinesNews> {
        return try {
            db.headlinesNewsDao().getAllHeadlines()
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun refreshNewsTable() {
        try {
            db.newsDao().refreshNews()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * Reads the same query as getHeadlinesNews(true).
     */
    suspend fun getHeadlinesCacheNews(): List<News> {
        return try {
            db.newsDao().getHeadlinesNews()
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun resetFollowInfo() {
        try {
            db.newsMediaDao().clearMedia()
        } catch (throwable: Throwable) {
        }
    }

    /**
     * true reads every cached headline news item and false only getUnreadHeadlinesNews.
     */
    suspend fun getHeadlinesNews(needClear: Boolean): List<News> {
        return try {
            if (needClear){
                db.newsDao().getHeadlinesNews()
            }else{
                db.newsDao().getUnreadHeadlinesNews()
            }
        } catch (throwable: Throwable) {
            ArrayList()
        }
    }

    suspend fun resetOfflineNewsSequence() {
        try {
            db.offlineNewsDao().resetSequence()
        } catch (e: Throwable) {
        }
    }

    /**
     * 获取热门评论推送新闻
     */
    suspend fun getHotCommentPushNews(linkId: Long): News? {
        // linkId is looked up with findNewsByUid. No match or a failure both give null.
        return try {
            db.newsDao().findNewsByUid(linkId)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * 保存网络获取的推荐新闻列表，并更新本地数据库
     * @param newsList 获取到的新闻列表
     * @param originalNews 原始新闻
     * @param keyword 搜索关键字
     * @param subType 新闻类型，为空时使用原始新闻的类型
     */
    suspend fun saveNetworkRecommendNews(
        newsList: List<News>,
        originalNews: News,
        keyword: String,
        subType: String?
    ) {
        // 确定新闻类型
        val type =
            (subType ?: originalNews.type).let {
                when (it) {
                    "search",
                    "topic",
                    "local",
                    "media",
                    "follow",
                    "weather" -> originalNews.type

                    "hot_word",
                    "push",
                    "foryou",
                    "top" -> "hot_word"

                    else -> "headlines"
                }
            }

        // 是否需要按mediaId分组
        val mediaFlag = !((subType ?: originalNews.type).let {
            it == "favor" || it == "top"
        })

        // 处理新闻列表
        newsList.forEach { news ->
            news.type = type
            if (mediaFlag) {
                // This reads the type just assigned. That type is "local" only when the key was in
                // the first group and originalNews.type is itself "local"; such news get the
                // located city name as newsType.
                if (news.type == "local") {
                    news.newsType = CityLocator.getCityName()
                } else {
                    // Example: a news with mediaId 42 under key "push" gets newsType "42".
                    news.newsType = news.mediaId.toString()
                }
            } else {
                // With key "top" and originalNews.newsType null, a news with mediaId 42 also gets
                // "42". A non-null newsType is copied as it is.
                news.newsType = originalNews.newsType ?: news.mediaId.toString()
            }
            // Rows are written one at a time with no transaction and no catch. A failure part way
            // keeps the earlier rows and throws to the caller.
            db.newsDao().insertOrUpdate(news)
        }

        // 处理搜索关键字
        if (keyword.isNotEmpty()) {
            val searchNewsList = newsList.map {
                SearchNews(
                    it.newsId,
                    keyword,
                    it.linkUrl
                )
            }
            db.searchNewsDao().insertAll(searchNewsList)
        }
    }

    /**
     * 根据ID获取热门词推荐新闻
     */
    suspend fun getHotWordRecommendNewsById(id: Long): News? {
        // The row is read and then deleted, so each stored item is handed out once. No catch is
        // present, so DAO failures reach the caller.
        val news = db.newsDao().findNewsByIdSuspend(id)
        news?.let { db.newsDao().deleteNewsById(it.newsId) }
        return news
    }

    /**
     * 取消收藏新闻
     */
    suspend fun unFavorNews(newsId: Long, favorState: Int) {
        try {
            db.newsDao().updateNewsFlag(newsId, favorState)
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 获取热门词推荐新闻
     */
    suspend fun getHotWordRecommendNews(): News? {
        // Like getHotWordRecommendNewsById, but it takes whatever getLatestUnreadNews returns,
        // removes that row and propagates any failure.
        val news = db.newsDao().getLatestUnreadNews()
        news?.let {
            it.toString()
            db.newsDao().deleteNewsById(it.newsId)
        }
        return news
    }

    /**
     * 更新评论点赞状态
     */
    suspend fun updateCommentLikeStatus(newsId: Long, commentId: Long, replyId: Long, likeState: Int) {
        try {
            // Only the first matching record is updated. When none exists, a new CommentRecord is
            // built with 1 as its fourth argument.
            val comments = db.commentDao().getCommentsPage(newsId, commentId, replyId)
            val comment = if (comments.isEmpty()) {
                CommentRecord(newsId, commentId, replyId, 1, likeState)
            } else {
                comments[0]
            }
            comment.like = likeState
            // The record is written back whether it was found or newly built, so a like on an
            // unseen comment creates its row.
            db.commentDao().insertComment(comment)
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 获取本地新闻列表
     */
    suspend fun getLocalNews(): List<News> {
        return try {
            db.newsDao().getLocalNews()
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    /**
     * 更新新闻评论数量
     */
    suspend fun updateNewsCommentCount(newsId: Long, commentCount: Int) {
        try {
            db.newsDao().updateCommentCount(newsId, commentCount)
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 根据flag获取本地新闻列表
     */
    suspend fun getLocalNewsByFlag(flag: Boolean): List<News> {
        // true reads getUnreadLocalNews; false reads the same query as getLocalNews.
        return try {
            if (flag) {
                db.newsDao().getUnreadLocalNews()
            } else {
                db.newsDao().getLocalNews()
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    }


    /**
     * 更新资讯完整文章内容
     */
    suspend fun updateNewsFullContent(news: News) {
        try {
            // A null fullContent is stored as an empty string. The media home URL, name, icon URL
            // and followed flag are written from the same news in one call.
            db.newsDao().updateNewsMediaAndContent(news.newsId,news.fullContent?:"",news.mediaHomeUrl,news.mediaName,news.mediaIconUrl, news.followed)
        } catch (_: Throwable) {
        }
    }

    /**
     * 但一媒体信息
     */
    suspend fun getMediaInfo(mediaId: Int): NewsMedia? {
        return try {
           db.newsMediaDao().getMediaById(mediaId)
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * 更新资讯点赞/分享/浏览数
     */
    suspend fun updateNewsLikeShareRead(news: News) {
        try {
            // objType decides what is written: the counters and liked flag for New, the election
            // content JSON for Discuss and the user content JSON for Post. Any other objType
            // writes nothing.
            val objType = news.objType
            if (objType == ObjTypeEnum.New.type) {
            db.newsDao().updateNewsScores(news.newsId,news.likeCount,news.isLiked,news.shareCount,news.readCount)
            } else if(objType == ObjTypeEnum.Discuss.type) {
                news.realElectionContent
                db.newsDao().updateNewsState(news.newsId,news.electionContentToJson(),news.isLiked)
            } else if (objType == ObjTypeEnum.Post.type) {
                news.realPostContent
                db.newsDao().updateNewsStatus(news.newsId,news.userContentToJson(),news.isLiked)
            }
        } catch (_: Throwable) {
        }
    }

    suspend fun getMediasByCategoryTop(categoryId: Int): List<NewsMedia> {
        return try {
            val filterStorage = try {
                MMKV.defaultMMKV().decodeInt("media_language_filter")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // Language filtering is on only when media_language_filter is exactly 1. A missing or
            // unreadable value counts as 0, which means off.
            val needFilterLanguage = filterStorage == 1
            val userLanguageCode = LanguageManager.getUserLanguage()

            val countryFilterMode = try {
                MMKV.defaultMMKV().decodeInt("media_show_filter_type")
            } catch (e: Exception) {
                e.toString()
                0
            }

            // Mode 3 and every value other than 1 and 2 run the same pair of queries, so only
            // modes 1 and 2 consult the country. Example: mode 2, language filter on and a
            // supported country give getMediaByCategoryLanguageAndRegion. The same settings with
            // an empty country give getMediaByCategoryAndLanguage.
            when (countryFilterMode) {
                3 -> {
                    // mode=3: 直接按语言过滤，不考虑地区
                    if (needFilterLanguage) {
                        db.newsMediaDao().getMediaByCategoryAndLanguage(categoryId, userLanguageCode)
                    } else {
                        db.newsMediaDao().getMediaByCategory(categoryId)
                    }
                }
                1, 2 -> {
                    // mode=1,2: 有地区判断时，优先按地区；无地区判断时，按语言
                    val userCountry = getSupportedCountry()
                    
                    // TextUtils.isEmpty is true for null, so this branch only runs with a
                    // non-null, non-empty country. That is what the two !! below rely on.
                    if (!TextUtils.isEmpty(userCountry)) {
                        // 有地区判断时，按地区过滤优先
                        if (needFilterLanguage) {
                            // mode=1,2 且有地区判断：需要同时满足地区和语言条件
                            db.newsMediaDao().getMediaByCategoryLanguageAndRegion(categoryId, userCountry!!, userLanguageCode)
                        } else {
                            // mode=1,2 且有地区判断但不过滤语言：只按地区过滤
                            db.newsMediaDao().getSubscribedMedia(categoryId, userCountry!!)
                        }
                    } else {
                        // 无地区判断时，按语言过滤
                        if (needFilterLanguage) {
                            db.newsMediaDao().getMediaByCategoryAndLanguage(categoryId, userLanguageCode)
                        } else {
                            db.newsMediaDao().getMediaByCategory(categoryId)
                        }
                    }
                }
                else -> {
                    // 默认情况：按语言过滤（如果开启）
                    if (needFilterLanguage) {
                        db.newsMediaDao().getMediaByCategoryAndLanguage(categoryId, userLanguageCode)
                    } else {
                        db.newsMediaDao().getMediaByCategory(categoryId)
                    }
                }
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    /**
     * Marking a news as not interesting only deletes its row by newsId; no other field of news is
     * used.
     */
    suspend fun updateNoInterested(news: News) {
        try {
            db.newsDao().deleteNewsById(news.newsId)
        } catch (_: Throwable) {
        }
    }


    /**
     * Ignores both MMKV filter settings and always passes the user language to getMediaByRank.
     */
    suspend fun getMediasByCategoryTopFilterLanguage(categoryId: Int): List<NewsMedia> {
        return try {
            db.newsMediaDao().getMediaByRank(
                categoryId, LanguageManager.getUserLanguage()
            )
        } catch (_: Throwable) {
            ArrayList()
        }
    }

    suspend fun updateReadTime(newsId: Long, readTime: Long) {
        try {
            db.newsDao().updateNewsTimestamp(
                newsId, readTime
            )
        } catch (_: Throwable) {
        }
    }

    suspend fun getMediasByLocation(): List<NewsMedia> {
        return try {
            // first is used as the city name and second as the country code.
            val locationInfo = CityLocator.getCityNamePair()
            val cityName = locationInfo.first
            val countryCode = locationInfo.second

            // 检查是否应该显示地理位置的新闻
            if (TextUtils.isEmpty(countryCode)) {
                return ArrayList()
            }

            // 如果城市名为空，设置为空字符串
            val finalCityName = if (TextUtils.isEmpty(cityName)) "" else cityName

            db.newsMediaDao().getMediaByCountry(finalCityName, countryCode)
        } catch (_: Throwable) {
            ArrayList()
        }
    }

    /**
     * Follows the same location rule as getMediasByLocation and adds the user language as a third
     * filter. A null city becomes "".
     */
    suspend fun getMediasByLocationFilterLanguage(): List<NewsMedia> {
        return runCatching {
            val cityAndCountry = CityLocator.getCityNamePair()
            val country = cityAndCountry.second
            if (TextUtils.isEmpty(country)) {
            ArrayList<NewsMedia>()
            } else {
            val city = cityAndCountry.first ?: ""
            val lang = LanguageManager.getUserLanguage()
            db.newsMediaDao().getMediaByFilters(city, country, lang)
            }
        }.getOrElse { ArrayList() }
    }
    
    suspend fun getMediasByRecommend(): List<NewsMedia> {
        return runCatching {
            // A media_language_filter of 1 switches every branch below to its language-aware
            // query.
            val isChecked = (try {
        MMKV.defaultMMKV().decodeInt("media_language_filter") } catch (e: Exception) { 0 }) == 1
            val lang = LanguageManager.getUserLanguage()
            val recommend = try {
        MMKV.defaultMMKV().decodeInt("media_show_filter_type") } catch (e: Exception) { 0 }
            // Only modes 1 and 2 with a non-empty supported country reach the region queries. Mode
            // 3, any other mode and an empty country all run the same pair. Example: mode 1,
            // filter 0 and a country present give getMediaByLevel(1, country).
            if (recommend == 1 || recommend == 2) {
            val country = getSupportedCountry()
            if (!TextUtils.isEmpty(country)) {
            if (isChecked) db.newsMediaDao().getMediaByTypeAndRegion(1, country, lang) else db.newsMediaDao().getMediaByLevel(1, country)
            } else {
            if (isChecked) db.newsMediaDao().getMediaByLanguageAndType(language = lang) else db.newsMediaDao().getMediaPage()
            }
            } else if (recommend == 3) {
            if (isChecked) db.newsMediaDao().getMediaByLanguageAndType(language = lang) else db.newsMediaDao().getMediaPage()
            } else {
            if (isChecked) db.newsMediaDao().getMediaByLanguageAndType(language = lang) else db.newsMediaDao().getMediaPage()
            }
        }.getOrElse { ArrayList() }
    }

    suspend fun getMediasByRecommendFilterLanguage(): List<NewsMedia> {
        return runCatching {
            db.newsMediaDao().getMediaByLanguageAndType(LanguageManager.getUserLanguage(), 1)
        }.getOrElse { ArrayList() }
    }
    /**
     * Uses findNewsByIdSuspend like getHotWordRecommendNewsById, but leaves the row in place and
     * turns failures into null.
     */
    suspend fun getNewsById(id: Long): News? {
        return runCatching {
        db.newsDao().findNewsByIdSuspend(id)
        }.getOrElse { null }
    }
    suspend fun getNewsByNewsId(newsId: Long): News? {
        return runCatching {
        db.newsDao().findNewsByDbId(newsId)
        }.getOrElse { null }
    }
    /**
     * Gives null rather than an empty list on failure, so callers must handle both null and empty.
     */
    suspend fun getNewsByNewsIdAll(newsId: Long): List<News>? {
        return runCatching {
        db.newsDao().loadNewsSinceId(newsId)
        }.getOrElse { null }
    }

    /**
     * 添加推送新闻
     * @param list 推送新闻列表
     * @param pushType 推送类型
     * @return 可提示的新闻数量，出错时为0
     */
    suspend fun addPushNews(pushType: Int, list: List<News>): Int {
        return runCatching {
        buildList {
        list.forEach { news ->
        news.newsType = news.mediaId.toString()
        // pushType 1 and 3 get their own type strings. Every other value, including 2, is stored
        // as "news_push".
        news.type = when (pushType) {
        1 -> "resident_push"
        3 -> "hot_comment_push"
        else -> "news_push"
        }

        // isRead is set to 1 when loadNewsSinceId already returns rows for this newsId, and it is
        // decided before the write below. Example: of three incoming news with pushShown 0, one
        // already found gets isRead 1, so the method returns 2.
        news.isRead = if (!db.newsDao().loadNewsSinceId(news.newsId).isNullOrEmpty()) 1 else 0
        //新加的数据标识，需要通知
        if (news.pushShown == 0 && news.isRead == 0) {
        add(news)
        }
        db.newsDao().insertOrUpdate(news)
        }
        }.size
        }.getOrElse { 0 }
    }


    // Database queries and clean-up routines for news, offline news, media, headlines and daily history.
    suspend fun getNewsByPrecise(id: Long, tid: String, key: String): News? {
        return runCatching {
            // The last two query arguments are always null here.
            db.newsDao().findNewsByIdAndKey(id, tid, key, null, null)
        }.getOrNull()
    }

    suspend fun cacheMediaSource(mediaList: List<NewsMedia>) {
        // An empty input returns before any query, so no transaction is opened.
        if (mediaList.isEmpty()) return
        runCatching {
            val mediaDao = db.newsMediaDao()
            val dbMedia = mediaDao.getMediaOrdered()
            val input = mutableListOf<NewsMedia>()
            input.addAll(mediaList)
            val updated = mutableListOf<NewsMedia>()
            // Media already stored leave the input list; changed ones are merged into the updated list
            for (median in dbMedia) {
                for (news in input) {
                    if (news.mediaId == median.mediaId) {
                        // The break right after the removal ends the inner loop at once, so the
                        // list just changed is not walked any further.
                        input.remove(news)
                        if (median.isOriginContentChange(news)) {
                            updated.add(mediaDao.mergeMedia(median, news))
                        }
                        break
                    }
                }
            }
            // Updates and new media are written in two separate transactions, updates first. A
            // failure in the second leaves the first committed, and runCatching hides it.
            db.withTransaction {
                mediaDao.insertAll(updated)
            }
            db.withTransaction {
                mediaDao.insertAll(input)
            }
        }
    }

    suspend fun getNormalPushNews(newsLimit: Int): List<News>? {
        return runCatching {
            db.newsDao().loadNewsByLimit(newsLimit)
        }.getOrNull()
    }

    suspend fun cleanDB() {
        // No catch is present, so the first failing delete stops the later ones and throws to the
        // caller.
        db.newsMediaDao().deleteAllMedia()
        db.newsDao().deleteNewsByType("deeplink")
        db.offlineNewsDao().deleteAll()
    }

    suspend fun getOfflineNewsByNewsId(newsId: Long): OfflineNews? {
        return runCatching {
            db.offlineNewsDao().getOfflineNewsById(newsId)
        }.getOrNull()
    }

    suspend fun cleanDailyHistoryNews(dayMills: Long) {
        runCatching {
            db.dailyHistoryNewsDao().deleteByDate(dayMills)
        }.onFailure {
            // Failures go to ErrorReporter under the method's name instead of being dropped.
            ErrorReporter.report("cleanDailyHistoryNews", it)
        }
    }

    suspend fun getOfflineNewsList():List<News> {
        return runCatching {
            db.newsDao().getOfflineNews()
        }.getOrDefault(listOf())
    }


    suspend fun cleanHeadlinesNews() {
        runCatching {
            with(db.headlinesNewsDao()) {
                // deleteExpired runs before deleteAll without a transaction. If it throws,
                // deleteAll is skipped and the failure is hidden.
                deleteExpired()
                deleteAll()
            }
        }
    }

    suspend fun getPreferenceNews(byLabel: Boolean, label: String): List<News> {
        return runCatching {
            // true filters by label through loadNewsByCategory, and false through loadNewsByTag.
            if (byLabel) db.newsDao().loadNewsByCategory(label) else db.newsDao().loadNewsByTag(label)
        }.getOrDefault(listOf())
    }

    suspend fun deleteOfflineNewsByNewsId(newsId: Long) {
        try {
            db.offlineNewsDao().deleteById(newsId)
        } catch (e: Throwable) {
            // ingore
        }
    }

    suspend fun getRecommendNew(
        firstNews: News,
        offlineTopicStatus: String?,
        cursor: String
    ): List<News>? {
        // offlineTopicStatus, when given, only chooses the branch. The queries still use
        // firstNews.type, newsId and mediaId, and nothing here is caught.
        val t = offlineTopicStatus ?: firstNews.type
        return when (t) {
            "foryou",
            "hot_word",
            "top",
            "push",
            "today" -> {
                db.newsDao().loadNewsSince(firstNews.newsId)
            }
            "preference" -> {
                db.newsDao().loadNewsByTypeAndPage(firstNews.type, firstNews.newsId)
            }
            // Restricted to the followed media, read inside one transaction
            "follow" -> db.withTransaction {
                val follows = db.newsMediaDao().getAllMedia().map { it.mediaId }
                db.newsDao().loadNewsByTypeStatusSince(firstNews.type, follows, firstNews.newsId)
            }
            "search" -> {
                db.newsDao().loadNewsByTypeCursor(cursor, firstNews.newsId)
            }
            "dailyHistory" -> db.newsDao()
                .loadNewsByTypeAndPage(firstNews.type, firstNews.newsId)
            "local" -> db.newsDao()
                .loadNewsByTypeAndTagPage(firstNews.type, firstNews.newsType, firstNews.newsId)

            "media" -> db.newsDao().loadNewsPageSince(firstNews.mediaId, firstNews.newsId)
            "topic" -> {
                // A missing key or a failed read gives "", which is passed on as the topic id.
                val topicId = try {
                    MMKV.defaultMMKV().decodeString("key_topic_id") ?: ""
                } catch (e: java.lang.Exception) {
                    e.toString()

                    ""
                }
                db.newsDao().loadNewsByIdAndTypeAsync(firstNews.newsId, topicId)
            }
            "weather" -> {
                db.newsDao().loadNewsSince(firstNews.newsId)
            }

            else -> return db.newsDao().loadNewsSince(firstNews.newsId)
        }
    }

    suspend fun getCityNews(mediaId: String, normalIds: List<Long>): List<News> {
        return try {
            // mediaId and normalIds go to getCityNewsExcept as they are; failure yields an empty
            // mutable list.
            db.newsDao().getCityNewsExcept(mediaId, normalIds)
        } catch (e: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getResidentNews(newsId: Int): List<News>? {
        return try {
            db.newsDao().loadNewsByPriority(newsId)
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getCityNews2(value: String, isCategory: Boolean): List<News> {
        return try {
            if (isCategory) {
                // true reads getCityNews(value) and false reads getUnreadCityNews(value).
                db.newsDao().getCityNews(value)
            } else {
                db.newsDao().getUnreadCityNews(value)
            }
        } catch (e: Throwable) {
            mutableListOf()
        }
    }

    /**
     * The first cached headline, then for-you news, whose id is not in excludeIds (the news
     * already listened to); null when there is none or the query failed.
     */
    suspend fun fetchFirstNews(excludeIds: List<Long>): News? {
        // Both queries always run, and headlines come before default news in the joined list.
        // Example: headline ids 5 and 6, default id 7 and excludeIds [5] give news 6.
        return try {
            (db.newsDao().getHeadlinesNews() + db.newsDao().selectNewsDefault())
                .firstOrNull { it.newsId !in excludeIds }
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getTTSPlayNews(newsId: Long): News? {
        return try {
            db.newsDao().findNewsByDbId(newsId)
        } catch (e: Throwable) {
            null
        }
    }


    // Repository over the local news database.
    suspend fun getCityNewsCache(cityName: String?, cityId: Int): List<CityNews> {
        return try {
            db.cityNewsDao().getCityNews(cityName, cityId)
        } catch (_: Throwable) {
            mutableListOf()
        }
    }

    suspend fun getTodayNews(category: Int): List<TodayNews> {
        return try {
            db.todayNewsDao().getTodayPage(category)
        } catch (e: Throwable) {
            // Failures are reported to ErrorReporter before the empty list is returned.
            ErrorReporter.report("getTodayNews", e)
            mutableListOf()
        }
    }

    suspend fun getContinueReadNewsDetailSecond(param: ContinueNewsParameter): List<News> {
        var subClickNewsList: List<News> = mutableListOf()
        Objects.toString(param)
        try {
            // An order index for the current news is read first. A null index skips every query
            // and returns the initial empty list.
            val currentOrderIndex = db.detailNewsReqDao().getOrderIndex(
                currentNewsId = param.currentNewsId,
                fromNewsId = param.fromNewsId,
                newsSaveType = param.newsSaveType,
            )
            currentOrderIndex?.let {
                // The election conditions read electionNewsDao, "follow" adds the followed media
                // ids inside a transaction and "type_post" returns nothing. Every other value,
                // listed or not, calls getNextNews with the same three arguments.
                when (param.conditionType) {
                    "election_candidate" -> {
                        subClickNewsList = db.electionNewsDao().getElectionNewsByCity(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "preference" -> {
                        subClickNewsList =
                            db.newsDao().getNextNews(param.fromNewsId, param.newsSaveType, currentOrderIndex)
                    }

                    "follow" -> {
                        db.withTransaction {
                            val medias = db.newsMediaDao().getAllMedia()
                            val mediaIds = mutableListOf<Int>()
                            medias.forEach {
                                mediaIds.add(it.mediaId)
                            }
                            subClickNewsList = db.newsDao().getNextFollowNews(
                                mediaIds,
                                param.fromNewsId,
                                param.newsSaveType,
                                currentOrderIndex,
                            )
                        }
                    }

                    "dailyHistory" -> {
                        subClickNewsList = db.newsDao().getNextNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "election_schedule_detail" -> {
                        subClickNewsList = db.electionNewsDao().getElectionNewsByCity(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "election_candidate_detail" -> {
                        subClickNewsList = db.electionNewsDao().getElectionNewsByCity(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    "headlines" -> {
                        subClickNewsList =
                            db.newsDao().getNextNews(param.fromNewsId, param.newsSaveType, currentOrderIndex)
                    }

                    "local" -> subClickNewsList = db.newsDao().getNextNews(
                        param.fromNewsId,
                        param.newsSaveType,
                        currentOrderIndex,
                    )

                    "type_post" -> {}

                    "election_schedule" -> {
                        subClickNewsList = db.electionNewsDao().getElectionNewsByCity(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }

                    else -> {
                        subClickNewsList = db.newsDao().getNextNews(
                            param.fromNewsId,
                            param.newsSaveType,
                            currentOrderIndex,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            // Only Exception is caught. The list is assigned only after a query returns, so a
            // failure leaves it empty.
            e.printStackTrace()
        }
        subClickNewsList.size
        return subClickNewsList
    }

    /**
     * This is not suspend, so the DAO calls run on the calling thread; a failure is reported and
     * yields an empty list.
     */
    fun getNewsList(status: Boolean): List<News> {
        return try {
            if (status) {
                db.newsDao().getNewsWhenStatusOn()
            } else {
                db.newsDao().getNewsWhenStatusOff()
            }
        } catch (e: Throwable) {
            ErrorReporter.report("getNewsList", e)
            mutableListOf()
        }
    }

    suspend fun getContinueReadNewsDetailSelf(param: ContinueNewsParameter): List<News> {
        var subClickNewsList: List<News> = mutableListOf()
        Objects.toString(param)
        try {
            // No order index is needed here; queries start from currentNewsId. "city",
            // "type_election_discuss" and "type_post" also pass cityName, the election conditions
            // use electionNewsDao, and any unlisted conditionType falls to getNewsFrom.
            when (param.conditionType) {
                "election_candidate" -> {
                    subClickNewsList = db.electionNewsDao().getNewsForCity(param.currentNewsId, param.newsSaveType)
                }

                "preference" -> {
                    subClickNewsList = db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "follow" -> {
                    db.withTransaction {
                        val medias = db.newsMediaDao().getAllMedia()
                        val mediaIds = mutableListOf<Int>()
                        medias.forEach {
                            mediaIds.add(it.mediaId)
                        }
                        subClickNewsList =
                            db.newsDao().getFollowNewsFrom(param.currentNewsId, param.newsSaveType, mediaIds)
                    }
                }

                "dailyHistory" -> {
                    subClickNewsList =
                        db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "election_schedule_detail" -> {
                    subClickNewsList = db.electionNewsDao().getNewsForCity(param.currentNewsId, param.newsSaveType)
                }

                "election_candidate_detail" -> {
                    subClickNewsList = db.electionNewsDao().getNewsForCity(param.currentNewsId, param.newsSaveType)
                }

                "headlines" -> {
                    subClickNewsList =
                        db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "city" -> {
                    subClickNewsList =
                        db.newsDao().getCityNewsFrom(param.currentNewsId, param.newsSaveType, param.cityName)
                }

                "local" -> {
                    subClickNewsList =
                        db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }

                "type_election_discuss", "type_post" -> {
                    subClickNewsList = db.newsDao().getCityNewsFrom(
                        param.currentNewsId,
                        param.newsSaveType,
                        param.cityName,
                    )
                }

                "election_schedule" -> {
                    subClickNewsList = db.electionNewsDao().getNewsForCity(param.currentNewsId, param.newsSaveType)
                }

                else -> {
                    subClickNewsList =
                        db.newsDao().getNewsFrom(param.currentNewsId, param.newsSaveType)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        subClickNewsList.size
        return subClickNewsList
    }

    suspend fun insertCityNews(list: List<CityNews>) {
        try {
            db.cityNewsDao().insertAll(list)
        } catch (_: Throwable) {
            // insertion failures are ignored
        }
    }


    suspend fun getContinueReadNewsLocalFirst(news: News, continueNewsParameter: ContinueNewsParameter): List<News> {
        var continueReadList: MutableList<News> = mutableListOf()
        try {
            // Most branches first get a Long from a DAO call on news.newsId and run the continue
            // query only when it is non-null and non-zero; 0 or null gives an empty list.
            // "follow", "preference" and "headlines" use news.publishTime instead, and the two
            // post conditions return nothing.
            when (continueNewsParameter.conditionType) {
                "dailyHistory" -> {
                    // Unlike the other two-step branches, this one runs outside a transaction.
                    db.dailyHistoryNewsDao().insertDay(news.newsId)?.let {
                        if (it != 0L) {
                            continueReadList = db.newsDao().getDailyHistoryContinueNews(news.type, it)
                                .toMutableList()
                        }
                    }
                }

                "follow" -> {
                    // The followed media ids and the continue query are read in one transaction,
                    // so both see the same media table.
                    continueReadList = db.withTransaction {
                        val mediaIds =
                            db.newsMediaDao().getAllMedia().map { it.mediaId }
                        db.newsDao().getFollowContinueNews(
                            continueNewsParameter.newsSaveType,
                            news.publishTime,
                            mediaIds
                        )
                    }.toMutableList()
                }

                "preference" -> {
                    continueReadList =
                        db.newsDao().getPreferenceContinueNews(continueNewsParameter.newsSaveType, news.publishTime)
                            .toMutableList()
                }

                "headlines" -> {
                    // "headlines" shares getPreferenceContinueNews and its arguments with
                    // "preference".
                    continueReadList =
                        db.newsDao().getPreferenceContinueNews(continueNewsParameter.newsSaveType, news.publishTime)
                            .toMutableList()
                }

                "type_election_discuss", "type_post" -> {
                }

                "election_schedule" -> {
                    continueReadList = db.withTransaction {
                        // Example: if countNews returns 0L for this newsId, no election news are
                        // read and the branch yields an empty list.
                        db.electionNewsDao().countNews(news.newsId, ElectionNewType.SCHEDULE.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SCHEDULE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_schedule_detail" -> {
                    continueReadList = db.withTransaction {
                        db.electionNewsDao().countNews(news.newsId, ElectionNewType.SCHEDULE_DETAIL.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SCHEDULE_DETAIL.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_candidate" -> {
                    continueReadList = db.withTransaction {
                        // The candidate conditions use countUnread where the schedule conditions
                        // use countNews. The rest of the flow is the same.
                        db.electionNewsDao().countUnread(news.newsId, ElectionNewType.SUMMARY_CANDIDATE.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SUMMARY_CANDIDATE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "election_candidate_detail" -> {
                    continueReadList = db.withTransaction {
                        db.electionNewsDao()
                            .countUnread(news.newsId, ElectionNewType.SINGLE_CANDIDATE.value)
                            ?.let {
                                if (it != 0L) {
                                    db.electionNewsDao().getElectionNews(
                                        continueNewsParameter.newsSaveType,
                                        it, ElectionNewType.SINGLE_CANDIDATE.value
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "city" -> {
                    continueReadList = db.withTransaction {
                        // cityName goes to both the first call and the continue query, and
                        // newsSaveType only to the latter.
                        db.cityNewsDao().insertCity(news.newsId, continueNewsParameter.cityName)
                            ?.let {
                                if (it != 0L) {
                                    db.newsDao().getCityContinueNews(
                                        continueNewsParameter.newsSaveType, continueNewsParameter.cityName,
                                        it
                                    )
                                } else {
                                    emptyList()
                                }
                            } ?: emptyList()
                    }.toMutableList()
                }

                "local" -> {
                    continueReadList = db.withTransaction {
                        db.localNewsDao().insertLocalNews(news.newsId)?.let {
                            if (it != 0L) {
                                db.newsDao().getLocalContinueNews(continueNewsParameter.newsSaveType, it)
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()
                    }.toMutableList()
                }

                else -> {
                    // The fallback uses todayNewsDao and passes only the returned Long, without
                    // newsSaveType.
                    continueReadList = db.withTransaction {
                        db.todayNewsDao().insertTodayNews(news.newsId)?.let {
                            if (it != 0L) {
                                db.newsDao().getTodayContinueNews(it)
                            } else {
                                emptyList()
                            }
                        } ?: emptyList()
                    }.toMutableList()
                }
            }

        } catch (e: Exception) {
            // Only Exception is caught; whatever list was assigned before the failure is returned.
            e.printStackTrace()
        }
        return continueReadList
    }


    suspend fun getDailyHistory(page: Int): List<DailyHistoryNews> {
        return try {
            db.dailyHistoryNewsDao().getHistoryPage(page)
        } catch (e: Throwable) {
            ErrorReporter.report("getDailyHistory", e)
            ArrayList()
        }
    }

    suspend fun insertPreferenceNews(news: List<PreferenceNews>) {
        try {
            db.preferenceNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    /**
     * This is not suspend. isNewest true calls findNewsByTimeAfter(newsId), and false calls
     * findNewsByParentId(newsId).
     */
    fun getPreferenceNews(isNewest: Boolean, newsId: Long): List<News> {
        return try {
            if (isNewest) {
                db.newsDao().findNewsByTimeAfter(newsId)
            } else {
                db.newsDao().findNewsByParentId(newsId)
            }
        } catch (e: Throwable) {
            ErrorReporter.report("getPreferenceNews", e)
            ArrayList()
        }
    }

    suspend fun insertDailyHistoryNews(news: List<DailyHistoryNews>) {
        try {
            db.dailyHistoryNewsDao().insertAll(news)
        } catch (e: Throwable) {
            ErrorReporter.report("insertDailyHistoryNews", e)
        }
    }

    suspend fun insertHeadlinesNews(news: List<HeadlinesNews>) {
        try {
            db.headlinesNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertFollowNews(news: List<FollowNews>) {
        try {
            db.followNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertForyouNews(news: List<ForyouNews>) {
        try {
            db.foryouNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertLocalNews(news: List<LocalNews>) {
        try {
            db.localNewsDao().insertAll(news)
        } catch (e: Throwable) {
        }
    }

    suspend fun insertContinueNewsRecord(news: List<DetailNewsReqRecord>) {
        try {
            // Catches Exception, not Throwable, unlike the other insert methods here.
            db.detailNewsReqDao().insertAll(news)
        } catch (e: Exception) {
        }
    }

    suspend fun getFirstTopNews(): News? {
        return try {
            db.newsDao().findLatestNews()
        } catch (e: Throwable) {
            ErrorReporter.report("getFirstTopNews", e)
            null
        }

    }

    suspend fun getFirstHeadlines(ids: List<Long>): News? {
        return try {
            // The whole id list goes to findNewsByNewsId in one query; failure gives null.
            db.newsDao().findNewsByNewsId(ids)
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun getDailyHistoryNewsCache(id: Long): List<DailyHistoryNews> {
        return try {
            db.dailyHistoryNewsDao().getHistoryByDate(id)
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    suspend fun getDailyHistorySingleNews(newsId: Long, ids: List<Long>): List<News> {
        return try {
            // newsId and ids are passed to getNewsByIdsExcept unchanged; failures are reported
            // before the empty list is returned.
            db.newsDao().getNewsByIdsExcept(newsId, ids)
        } catch (e: Throwable) {
            ErrorReporter.report("getDailyHistorySingleNews", e)
            ArrayList()
        }
    }


    // News repository backed by the local database: follow-news reads and the insertion and
    // cleanup of search and today-news records.
    // Any failure while reading yields an empty list.
    suspend fun getFollowCacheNews(): List<News> {
        return try {
            db.newsDao().getFollowNews()
        } catch (t: Throwable) {
            mutableListOf()
        }
    }

    // Failures are ignored silently.
    suspend fun insertSearch(newses: List<SearchNews>) {
        try {
            db.searchNewsDao().insertAll(newses)
        } catch (t: Throwable) {
        }
    }

    // Any failure while reading yields an empty list.
    suspend fun getFollowNews(): List<News> {
        return try {
            db.newsDao().loadRecentNews()
        } catch (t: Throwable) {
            mutableListOf()
        }
    }

    suspend fun insertTodayNews(list: List<TodayNews>) {
        try {
            db.todayNewsDao().insertAll(list)
        } catch (t: Throwable) {
            ErrorReporter.report("insertTodayNews", t)
        }
    }

    suspend fun cleanTodayNews() {
        // The catch sits inside the transaction block, so after a failure the block still returns
        // normally. The error is reported and not rethrown.
        db.withTransaction {
            try {
                db.todayNewsDao().deleteExpired()
                db.todayNewsDao().deleteAll()
            } catch (t: Throwable) {
                ErrorReporter.report("cleanTodayNews", t)
            }
        }
    }

    suspend fun clearTopNews() {
        runCatching {
            // Same order as cleanHeadlinesNews, with no transaction. A failing deleteExpired skips
            // deleteAll silently.
            db.topNewsDao().deleteExpired()
            db.topNewsDao().deleteAll()
        }
    }

    /**
     * Drops the continue-reading list saved for the current news. A "type_post" list is keyed by
     * city name, any other by its save type.
     */
    suspend fun clearContinueRead(parameter: ContinueNewsParameter) {
        runCatching {
            if ("type_post" == parameter.conditionType) {
                db.detailNewsReqDao().deleteRequest(parameter.currentNewsId, parameter.cityName)
            } else {
                db.detailNewsReqDao().deleteRequest(parameter.currentNewsId, parameter.newsSaveType)
            }
        }
    }

    suspend fun markRead(newsId: Long) {
        runCatching { db.newsDao().markNewsRead(newsId) }
    }

    /**
     * The ids of the news already read, last read first.
     */
    suspend fun getNewsIds(): List<Long> =
        runCatching { db.newsDao().listNewsIds() }.getOrDefault(ArrayList())

    /**
     * Both newsId and type go to the delete, while hideNews passes only the id.
     */
    suspend fun deleteFavorNews(newsId: Long, type: String) {
        runCatching { db.newsDao().deleteNewsByIdAndType(newsId, type) }
    }

    /**
     * The news already read, last read first.
     */
    suspend fun getReadNewList(): List<News> =
        runCatching { db.newsDao().loadExpiredNews() }.getOrDefault(ArrayList())

    companion object {
        /** One repository over the app's database, for callers that keep none of their own. */
        val instance: NewsRepository by lazy {
            // lazy's default synchronized mode builds this instance once, on first read, from the
            // application context.
            NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
        }
    }
}
