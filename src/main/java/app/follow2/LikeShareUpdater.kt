/*
 * Applies a like/share event to every feed row holding the same newsId, changing that row's News
 * in place and then rebinding only that row with the like_share payload. Which fields are copied
 * depends on the row type, and each branch then hands the event and the row's News to
 * NewsEventSync.sync. Row types not listed here are left alone.
 */
package app.follow2

import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.model.NewsModel
import sync.NewsEventSync

class LikeShareUpdater(private val fragment: FollowFragment, private val event: LikeShareEvent) {
    fun update() {
        val currentList = fragment.adapter.currentList
        currentList.mapIndexed { i, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.likeCount = event.news.likeCount
                        model.news.shareCount = event.news.shareCount
                        model.news.isLiked = event.news.isLiked
                        // Sync runs after the fields are copied, so it sees the row's updated
                        // values.
                        NewsEventSync.sync(event, model.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.electionContentJson = event.news.electionContentJson
                        model.news.electionContent = event.news.electionContent
                        model.news.isLiked = event.news.isLiked
                        NewsEventSync.sync(event, model.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.userContentJson = event.news.userContentJson
                        model.news.userContent = event.news.userContent
                        model.news.isLiked = event.news.isLiked
                        NewsEventSync.sync(event, model.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }

                is NewsModel.HotCommentNewsItem -> {
                    if (event.news.newsId == model.news.newsId) {
                        model.news.likeCount = event.news.likeCount
                        model.news.shareCount = event.news.shareCount
                        model.news.isLiked = event.news.isLiked
                        NewsEventSync.sync(event, model.news)
                        fragment.adapter.notifyItemChanged(i, "like_share")
                    }
                }
                else -> {}
            }
        }
    }
}
