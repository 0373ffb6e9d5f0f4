package com.talvodex.android.newstoday.ui.news.offline

import android.view.View
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository.NewsRepository
import app.news.repository.insertOrUpdateOfflineNews
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.OfflineEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.OfflineNews
import com.talvodex.android.newstoday.network.req.DownloadReq
import com.tencent.mmkv.MMKV
import eventbus.EventBusHolder
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Downloads the newest stories, with their whole text, for offline reading: each is stored in
 * the news table as type 'offline' and listed in offline_news. Progress goes out as [OfflineEvent]s
 * (start with the total, one per story, end; no data or failure). One download runs at a time and
 * goes on while the offline screen is closed.
 */
object OfflineDownloader {

    /** Stories asked for when the reader chose no number in the offline settings. */
    const val DEFAULT_COUNT = 20

    const val KEY_COUNT = "key_offline_news_count"

    @Volatile
    var isDownloading = false

    private var job: Job? = null

    /** How many stories a download asks for (offline settings). */
    fun count(): Int = try {
        MMKV.defaultMMKV().decodeInt(KEY_COUNT, DEFAULT_COUNT)
    } catch (e: Exception) {
        e.toString()
        DEFAULT_COUNT
    }

    fun start() {
        if (isDownloading) {
            return
        }
        isDownloading = true
        val newJob = AppDispatchers.appScope.launch(
            Dispatchers.IO + AppDispatchers.exceptionHandler,
            start = CoroutineStart.LAZY
        ) {
            try {
                download()
            } finally {
                if (job === coroutineContext[Job]) {
                    isDownloading = false
                    job = null
                }
            }
        }
        job = newJob
        newJob.start()
    }

    /** Stops a running download; what was stored so far stays. */
    fun cancel() {
        job?.cancel()
        isDownloading = false
        post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, 0, 0))
    }

    private suspend fun download() {
        val repository = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))
        val req = DownloadReq(count())
        UserApiHolder.execute(
            UserApiHolder.requestFlow { downloadNews(req) },
            onError = { post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_FAIL, 0, 0)) }
        ) { page ->
            val list = page.list.orEmpty()
            if (list.isEmpty()) {
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_NO_DATA, 0, 0))
                return@execute
            }
            val total = list.size
            post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_START, 0, total))
            for ((index, news) in list.withIndex()) {
                if (!kotlin.coroutines.coroutineContext.isActive) {
                    return@execute
                }
                saveOffline(repository, news)
                repository.insertOrUpdateOfflineNews(OfflineNews(news.newsId))
                post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_DOWN, index + 1, total))
            }
            post(OfflineEvent(OfflineEvent.DOWNLOAD_STATE_END, total, total))
        }
    }

    /**
     * Stores the story as its own 'offline' row (the offline list joins on that type), replacing
     * an earlier download of it, even when the story is also stored for a feed.
     */
    private suspend fun saveOffline(repository: NewsRepository, news: News) {
        val dao = repository.db.newsDao()
        news.type = "offline"
        dao.findOfflineNews(news.newsId)?.let { news.id = it.id }
        news.createTime = System.currentTimeMillis()
        news.hotCommentJson = news.hotCommentToJson()
        news.customInfoJson = news.customInfoToJson()
        news.coverListJson = news.coverListToJson()
        news.commentatorListJson = news.commentatorListToJson()
        news.areaListJson = news.areaListToJson()
        dao.saveNews(news)
    }

    private fun post(event: OfflineEvent) {
        EventBusHolder.get()?.channel(false)?.post(OfflineEvent::class.java.name, event)
    }
}

/** The download button: starts a download, or cancels the one running. */
fun OfflineNewsActivity.startDownload() {
    if (OfflineDownloader.isDownloading) {
        OfflineDownloader.cancel()
    } else {
        OfflineDownloader.start()
    }
}

/** A download ended (or failed or was cancelled): the button comes back and the list is reloaded. */
suspend fun OfflineNewsActivity.handleOfflineFinished() {
    withContext(Dispatchers.Main) {
        binding.viewDownload.visibility = View.GONE
        binding.btnDownload.setBackgroundResource(0)
        binding.tvDownload.text = getString(R.string.App_OffLineNews_Download)
        binding.ivDownload.visibility = View.VISIBLE
    }
    viewModel.loadOfflineNews()
}

/** A story's like or share state changed elsewhere: its row shows the new counts. */
fun OfflineNewsActivity.handleLikeShare(event: LikeShareEvent) {
    adapter?.updateNewsLike(event.news)
}

/** A comment was added to a story: its row counts one more. */
fun OfflineNewsActivity.handleAddComment(event: AddCommentEvent) {
    adapter?.updateNewsComment(event.commentInfo.newId, 1)
}

/** A comment (not a reply) was deleted from a story: its row counts one less. */
fun OfflineNewsActivity.handleDelComment(event: DelCommentEvent) {
    if (event.replyId == 0L) {
        adapter?.updateNewsComment(event.newsId, -1)
    }
}
