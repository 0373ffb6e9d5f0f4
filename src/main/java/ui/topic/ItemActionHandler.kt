/*
 * Routes click events from topic list items, dropping them when isRepeatTap reports a repeated
 * tap. A comment click on a News opens its comment list by object type and news id. An expand
 * click asks the notice manager to load more. Any other event on a News marks it read and opens
 * its detail page tagged as coming from foryou.
 */
package ui.topic

import android.view.View

import app.detail.cover.isRepeatTap
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.comment.CommentListActivity

class ItemActionHandler(private val fragment: TopicFragment) : Function3<View, Any, ClickEvent, Unit> {
    override fun invoke(view: View, obj: Any, event: ClickEvent) {
        if (!isRepeatTap()) {
            when (event) {
                ClickEvent.CLICK_NEW_LIST_COMMENT -> if (obj is News) {
                    val newsItem = obj
                    CommentListActivity.Companion.start(
                        fragment.requireContext(),
                        newsItem.getObjType(),
                        newsItem.getNewsId()
                    )
                }

                ClickEvent.CLICK_EXPAND -> fragment.noticeManager?.loadMore()

                else -> {
                    // the first click type is ignored, every other one opens the news
                    if (event.ordinal != 0 && obj is News) {
                        val newsItem = obj
                        newsItem.getTitle()
                        // The read flag is set on the same object that is passed to the launcher.
                        newsItem.setRead(1)
                        NewsDetailLauncher.openNewsByType(
                            fragment.requireActivity(),
                            newsItem,
                            upEventFrom = "foryou"
                        )
                    }
                }
            }
        }
    }
}
