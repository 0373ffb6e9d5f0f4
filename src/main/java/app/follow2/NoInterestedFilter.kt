/*
 * Removes a news item the user marked not interested by rebuilding the feed without it and
 * submitting the new list.
 */
package app.follow2

import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsModel

class NoInterestedFilter(private val fragment: FollowFragment, private val event: NoInterestedEvent) {
    fun update() {
        val list = ArrayList<NewsModel>()
        val currentList = fragment.adapter.currentList
        currentList.mapIndexed { i, model ->
            when (model) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.newsId != model.news.newsId) {
                        list.add(model)
                    }
                }

                else -> list.add(model)
            }
        }
        fragment.adapter.submitList(list)
    }
}
