package app.push.source

import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.db.NewsDao
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.PushReq
import com.tencent.mmkv.MMKV

/**
 * Where pushed news come from: the server's push list, stored as "news_push" / "resident_push"
 * rows until they are shown. Shown pushes are marked (push_shown) and recorded.
 */
class NewsPushLoader private constructor() {

    val newsDao: NewsDao get() = NewsDb.getInstance(NewsApplication.getAppContext()).newsDao()

    val repository get() = NewsRepository(NewsDb.getInstance(NewsApplication.getAppContext()))

    /**
     * Keeps a news that could not be shown now; PushRetainNewsJob pushes it once the app is in the
     * background.
     */
    fun cacheNews(news: News) {
        AppConfig.pendingNewsId = news.newsId.toString()
    }

    /** Asks the server for new push news and stores them (type 0 news push, 1 resident). */
    private suspend fun fetchPushNews(pushType: Int) {
        val result = UserApiHolder.request { getPushNews(PushReq()) }
        val list = result.response?.takeIf { it.code == 0 }?.data?.list ?: return
        repository.addPushNews(pushType, list)
    }

    /** Hands every stored news push not shown yet (newest first, at most 5) to listener. */
    suspend fun loadPushNews(listener: NewsPushListener<News>) {
        fetchPushNews(0)
        repository.getNormalPushNews(MAX_PUSH_NEWS)?.forEach {
            markShown(it)
            listener.onPush(it)
        }
        listener.onComplete()
    }

    /** The newest resident news not shown yet, for the resident notification. */
    suspend fun loadNews(listener: NewsLoadListener<News>) {
        fetchPushNews(1)
        val news = newsDao.loadNewsByPriority(1).firstOrNull()
            ?: newsDao.loadNewsByLimit(1).firstOrNull()
        if (news == null) {
            listener.onFailed()
        } else {
            markShown(news)
            listener.onLoaded(news)
        }
    }

    /**
     * Refreshes the resident notification's local-news count: the number of news pushes not shown
     * yet, kept under "key_check_local__news_count"; listener learns whether there are any.
     */
    suspend fun refreshResidentTask(listener: ResidentTaskListener) {
        fetchPushNews(0)
        val count = repository.getNormalPushNews(MAX_PUSH_NEWS)?.size ?: 0
        try {
            MMKV.defaultMMKV().encode("key_check_local__news_count", count)
        } catch (e: Exception) {
            e.toString()
        }
        listener.onResult(count > 0)
    }

    /** The news of list that were never pushed; they are marked as pushed now. */
    suspend fun filterNew(list: List<News>): List<News> {
        val recordDao = NewsDb.getInstance(NewsApplication.getAppContext()).pushNewsRecordDao()
        return list.filter { recordDao.countByPushId(it.newsId.toString()) == 0 }
            .onEach { repository.recordPushNew(it) }
    }

    /** Marks news as pushed so that it is not pushed again, and records the push. */
    suspend fun markShown(news: News) {
        val stored = newsDao.findExistingNews(news.newsId)
        if (stored != null) {
            stored.pushShown = 1
            newsDao.updateNewsBatch(arrayOf(stored))
        }
        news.pushShown = 1
        repository.recordPushNew(news)
    }

    companion object {
        private const val MAX_PUSH_NEWS = 5

        @JvmStatic
        val instance: NewsPushLoader by lazy { NewsPushLoader() }
    }
}
