/*
 * Bumps the comment count on feed rows when a comment is added, changing the shown News objects in
 * place.
 */
package app.follow2

import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.model.NewsModel

class AddCommentUpdater(private val fragment: FollowFragment, private val event: AddCommentEvent) {
    fun update() {
        val currentList = fragment.adapter.currentList
        currentList.mapIndexed { i, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    // Only CommonNewsItem rows are checked, and every row with the event's newsId
                    // is updated, not just the first.
                    if (event.commentInfo.newId == model.news.newsId) {
                        model.news.commentCountAdd(1)
                        fragment.adapter.notifyItemChanged(i, "add_comment")
                    }
                }
                else -> {}
            }
        }
    }
}
