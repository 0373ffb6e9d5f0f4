package app.news.repository

import app.location.CityLocator
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.CommentRecord
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.SearchNews

class NewsRepository(
    val db: NewsDb
) {

    /**
     * 获取热门评论推送新闻
     */
    suspend fun getHotCommentPushNews(linkId: Long): News? {
        // Any failure is reported as null, the same as no match.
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
                // Any other value, including "favor", maps to "headlines". For example, a subType
                // of "push" stores "hot_word", and a null subType with original type "topic" keeps
                // "topic".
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
            // This checks the raw subType or original type, not the mapped type, so "top" stores
            // "hot_word" but skips media grouping.
            it == "favor" || it == "top"
        })

        // 处理新闻列表
        newsList.forEach { news ->
            news.type = type
            if (mediaFlag) {
                // The mapped type is "local" only when the original news type is "local".
                if (news.type == "local") {
                    news.newsType = CityLocator.currentCity()
                } else {
                    news.newsType = news.mediaId.toString()
                }
            } else {
                // When the original news has no newsType, this falls back to the item's own
                // mediaId.
                news.newsType = originalNews.newsType ?: news.mediaId.toString()
            }
            db.newsDao().updateNewsEntity(news)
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
        val news = db.newsDao().findNewsByRowId(id)
        // The row is removed once read, so repeated calls never return the same news twice.
        news?.let { db.newsDao().removeNewsById(it.newsId) }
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
        val news = db.newsDao().getLatestUnreadNews()
        news?.let {
            it.toString()
            // This is consumed the same way as a lookup by id. It returns null when nothing is
            // unread.
            db.newsDao().removeNewsById(it.newsId)
        }
        return news
    }

    /**
     * 更新评论点赞状态
     */
    suspend fun updateCommentLikeStatus(newsId: Long, commentId: Long, replyId: Long, likeState: Int) {
        try {
            val comments = db.commentDao().getCommentsPage(newsId, commentId, replyId)
            // When no record matches, a new one is created. Otherwise only the first match is
            // updated and written back.
            val comment = if (comments.isEmpty()) {
                CommentRecord(newsId, commentId, replyId, 1, likeState)
            } else {
                comments[0]
            }
            comment.like = likeState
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
            db.newsDao().findOldestNews()
        } catch (e: Throwable) {
            ArrayList()
        }
    }

    /**
     * 更新新闻评论数量
     */
    suspend fun updateNewsCommentCount(newsId: Long, commentCount: Int) {
        try {
            db.newsDao().updateNewsRank(newsId, commentCount)
        } catch (e: Throwable) {
            // 忽略异常
        }
    }

    /**
     * 根据flag获取本地新闻列表
     */
    suspend fun getLocalNewsByFlag(flag: Boolean): List<News> {
        return try {
            if (flag) {
                db.newsDao().clearDuplicateNews()
            } else {
                db.newsDao().clearNewsFlags()
            }
        } catch (e: Throwable) {
            ArrayList()
        }
    }

}
