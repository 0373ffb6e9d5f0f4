/*
 * Routes taps on offline story rows. A repeated tap, or an item that is not a News, is dropped
 * before any screen opens.
 */
package offline

import android.view.View
import app.detail.cover.isRepeatTap
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity

/** A tap on an offline story: its comments for the comment button, else the story itself. */
class OfflineNewsInteractionHandler(private val activity: OfflineNewsActivity) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, item: Any, event: ClickEvent) {
        if (isRepeatTap() || item !is News) return
        if (event == ClickEvent.CLICK_NEW_LIST_COMMENT) {
            CommentListActivity.start(activity, item.objType, item.newsId)
        } else {
            // The story is marked read before its detail opens, and the open is tagged with the
            // "OfflineNews" source.
            item.setRead(1)
            NewsDetailLauncher.openNewsByType(activity, item, upEventFrom = "OfflineNews")
        }
    }
}
