/*
 * Looks up the news item whose id is the push id read as a Long. Only if an item is found does it
 * clear the activity's pending-push flag and open the item's detail screen. A non-numeric push id
 * makes toLong throw.
 */
package app.mainevents

import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.ui.MainActivity

internal class FcmPushCoroutine(private val activity: MainActivity, private val pushId: String) {
    suspend fun run() {
        activity.newsViewModel().repository.getNewsByNewsId(pushId.toLong())?.let {
            activity.fcmPending = false
            NewsDetailLauncher.startDetailActivity(
                activity = activity,
                newsAutoId = it.id,
                newsId = pushId.toLong(),
                from = 11,
                searchKey = null,
                upEventFrom = "FcmPush",
                preOpenNews = "foryou"
            )
        }
    }
}
