package app.mainevents

import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.ui.MainActivity

internal class FcmPushCoroutine(private val activity: MainActivity, private val pushId: String) {
    suspend fun run() {
        // pushId must parse as a Long, or toLong throws NumberFormatException; with no fetched
        // news, fcmPending keeps its value.
        activity.mainViewModel.newsRepository.fetchNews(pushId.toLong())?.let {
            activity.fcmPending = false
            NewsDetailLauncher.startDetailActivity(
                fromContext = activity,
                newsId = it.id,
                openNewsId = pushId.toLong(),
                category = 11,
                null,
                open_from = "FcmPush",
                actionCardType = "foryou"
            )
        }
    }
}
