/*
 * Routes click events from the follow feed to their actions: opening discovery, media, comment,
 * followed-media or news-detail screens, following through the fragment's view model, dismissing
 * the notice and removing the hint header. As a plain function of (view, payload, event type), it
 * can be handed to the adapter as its click callback, and it reads the fragment's activity, page
 * index, adapter and view model at call time. Most branches check the payload type they need; the
 * news-item branch casts instead.
 */
package app.follow2

import android.view.View
import eventbus.EventBusHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.core.eventbus.SwitchNewTabEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.me.follow.FollowedMediaActivity
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import app.newsdetail.NewsDetailLauncher
import app.detail.cover.isRepeatTap

class FollowClickHandler(private val fragment: FollowFragment) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, type: ClickEvent) {
        // Taps rejected by isRepeatTap() are dropped before any branch runs.
        if (isRepeatTap())
            return
        when (type) {
            ClickEvent.CLICK_DISCOVER -> {
                DiscoveryMediaActivity.start(fragment.activity)
            }

            ClickEvent.CLICK_FOLLOW -> {
                if (any is News) {
                    // Passes the item's current followed flag along with its mediaId.
                    fragment.viewModel.markMediaFollow(any.mediaId, any.followed, 1)
                }
            }

            ClickEvent.CLICK_NEW_LIST_ITEM -> {
                // CLICK_NEW_LIST_ITEM expects a News payload; any other type throws here.
                val news = any as News
                news.isRead = 1
                // isRead is set before this check, so outside MainActivity the item is marked read
                // but no detail screen opens.
                if (fragment.activity is MainActivity) {
                    val bean = LoadParamBean("", fragment.pageIndex, 0L)
                    NewsDetailLauncher.openNewsByType(fragment.requireActivity(), news, 0, bean)
                }
            }

            ClickEvent.CLICK_MEDIA_SOURCE -> {
                if (any is NewsMedia) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        any.mediaId,
                        any.mediaName,
                        any.iconUrl,
                        any.homeUrl
                    )
                }
            }

            // Opens the same screen as CLICK_MEDIA_SOURCE, but takes the media fields from the
            // News item instead of a NewsMedia.
            ClickEvent.CLICK_SOURCE -> {
                if (any is News) {
                    MediaDetailActivity.start(
                        fragment.requireActivity(),
                        any.mediaId,
                        any.mediaName,
                        any.mediaIconUrl,
                        any.mediaHomeUrl
                    )
                }
            }

            ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                if (any is News) {
                    CommentListActivity.start(fragment.requireActivity(), any.objType, any.newsId)
                }
            }

            ClickEvent.CLICK_BOTTOM_FOLLOW -> {
                FollowedMediaActivity.start(fragment.requireActivity(), "Following")
            }

            ClickEvent.CLICK_NOTICE_OPEN -> {
                fragment.noticeManager?.dismiss()
            }
            ClickEvent.CLICK_HINT_HEADER -> {
                //切到新Tab
                val event = SwitchNewTabEvent()
                // The tab-switch event is posted first, even when the fragment is no longer added.
                EventBusHolder.get()?.channel(false)?.post(SwitchNewTabEvent::class.java.name, event)
                if (!fragment.isAdded) return
                try {
                    // currentList is read-only, so a copy is edited and submitted as a new list.
                    val currentList = fragment.adapter.currentList.toMutableList()
                    // On an empty list this index throws, and the catch below only prints it.
                    if (currentList[0] is NewsModel.HintHeadItem) {
                        currentList.removeAt(0)
                        fragment.adapter.submitList(currentList)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            else -> {}
        }
    }

}
