/*
 * Lowers the comment count on feed rows when a comment is deleted, by calling commentCountAdd(-1)
 * on the matching News in place.
 */
package app.follow2

import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.model.NewsModel

class DelCommentUpdater(private val fragment: FollowFragment, private val event: DelCommentEvent) {
    fun update() {
        val currentList = fragment.adapter.currentList
        currentList.mapIndexed { i, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    // Only CommonNewsItem rows are checked; each match is rebound with the
                    // del_comment payload for a partial bind.
                    if (event.newsId == model.news.newsId) {
                        model.news.commentCountAdd(-1)
                        fragment.adapter.notifyItemChanged(i, "del_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
