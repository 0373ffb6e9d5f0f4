package app.localnews

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.detail.cover.isRepeatTap
import app.detail.cover.loadOriginalImage
import app.newsdetail.NewsDetailLauncher
import app.ui.callbacks.NewsViewModel
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.notice.NoticeManager
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity

/**
 * A tap in a home feed (from is the page's name for the article page): a row, a header title or
 * a weather news opens the article, with the feed's paging (from [feeds]); a comment entry the
 * comment list; the notice row the notification settings; a source its page; the discover entry
 * the source discovery page.
 */
internal fun openFeedItem(fragment: Fragment, any: Any, type: ClickEvent, from: String, notice: NoticeManager<*>?, feeds: NewsViewModel) {
    if (isRepeatTap()) return
    val activity = fragment.activity ?: return
    when (type) {
        ClickEvent.CLICK_NEW_LIST_ITEM, ClickEvent.CLICK_NEW, ClickEvent.CLICK_FORYOU_TOP,
        ClickEvent.CLICK_TODAY_HOT_NEWS, ClickEvent.CLICK_TODAY_WEATHER_NEWS -> if (any is News) {
            any.isRead = 1
            NewsDetailLauncher.openNewsByType(activity, any, req = feeds.feedParam(from), upEventFrom = from)
        }
        ClickEvent.CLICK_NEW_LIST_COMMENT, ClickEvent.CLICK_NEW_HOT_COMMENT -> if (any is News) {
            CommentListActivity.start(activity, any.objType, any.newsId)
        }
        ClickEvent.CLICK_NOTICE_OPEN -> notice?.onNoticeClick()
        ClickEvent.CLICK_MEDIA_SOURCE -> if (any is NewsMedia) {
            MediaDetailActivity.start(activity, any.mediaId, any.mediaName, any.iconUrl, any.homeUrl)
        }
        ClickEvent.CLICK_DISCOVER -> DiscoveryMediaActivity.start(activity)
        else -> Unit
    }
}

/** A cover that failed to load from the cache loads the original picture. */
internal fun reloadFailedCover(fragment: Fragment, view: View, any: Any, type: ClickEvent) {
    if (type == ClickEvent.LOAD_CACHE_IMAGE && any is News && view is ShapeableImageView) {
        loadOriginalImage(any, view, fragment.lifecycleScope)
    }
}

/** Taps in the Today feed. */
class ItemClickCallbackImpl(private val fragment: TodayNewsFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) =
        openFeedItem(fragment, any, type, "Today", fragment.noticeManager, fragment.getViewModel())
}

/** Cover load failures in the Today feed. */
class FailLoadImageCallback(private val fragment: TodayNewsFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) = reloadFailedCover(fragment, view, any, type)
}

/** Taps in the For You feed. */
class FollowClickHandler(private val fragment: ForYouFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) =
        openFeedItem(fragment, any, type, "Foryou", fragment.noticeManager, fragment.viewModel)
}

/** Cover load failures in the For You feed. */
class NewsItemClickHandler(private val fragment: ForYouFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) = reloadFailedCover(fragment, view, any, type)
}
