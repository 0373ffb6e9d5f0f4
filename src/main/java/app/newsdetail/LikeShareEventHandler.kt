/*
 * Copies share, like and read counts from a like/share event into the activity's loaded news, then
 * refreshes the like/share view with that news.
 */
package app.newsdetail

import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity

internal class LikeShareEventHandler(
    private val activity: NewsDetailActivity
) : (LikeShareEvent) -> Unit {
    override fun invoke(e: LikeShareEvent) {
        if (e.isFromViewSelf) {
            return
        }

        // If no news is loaded yet, nothing is updated.
        activity.news?.also { items ->
            items.shareCount = e.news.shareCount
            items.showLikeCount = e.news.likeCount
            items.readCount = e.news.readCount
            activity.binding.likeShareView.updateNews(items)
        }
    }
}
