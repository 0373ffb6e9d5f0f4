/*
 * Handles a fetched news page. It stores each item, picks the next item whose id is not in the
 * history, and loads that item's detail. It then restarts speech from the beginning and refreshes
 * the notification and the floating view.
 */
package app.push.receiver

import android.content.Context
import com.talvodex.android.newstoday.network.req.PageResponse

internal class NextNewsFetchCoroutine(
    private val receiver: TTSPushReceiver,
    private val context: Context
) {

    suspend fun invokeSuspend(response: PageResponse): Unit {
        val pageResponse = response
        val list = pageResponse.list
        // A missing or empty page changes nothing.
        if (list == null || list.isEmpty()) {
            return
        }

        list.forEach { it ->
            it.newsType = it.mediaId.toString()
            it.type = "headlines"
            receiver.newsRepository.saveNews(it)
        }

        // With no candidate, the method returns before any state change or UI refresh.
        val nextNews = receiver.newsRepository.findNextNews(TTSPushReceiver.historyIds) ?: return

        TTSPushReceiver.currentNews = receiver.loadNewsDetail(nextNews)
        receiver.newsRepository.markAsRead(nextNews.newsId)

        TTSPushReceiver.isParagraphMode = false
        TTSPushReceiver.isTitleSpoken = false
        TTSPushReceiver.speechIndex = 0
        // Speech starts only when the detail loaded, but the UI is refreshed either way.
        if (TTSPushReceiver.currentNews != null) {
            receiver.startSpeaking(context)
        }
        receiver.refreshNotification()
        receiver.refreshFloatState()
    }

}
