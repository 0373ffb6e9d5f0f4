/*
 * Drops the news the user marked as not interesting from the local news list. The adapter's
 * current items are copied into a new list, leaving out common, election-discussion and NorPost
 * items whose news id equals the event's id, and that list is handed back to the adapter.
 */
package localnews

import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsModel

import kotlinx.coroutines.CoroutineScope

class RemoveNoInterestedNewsAction(
    private val fragment: LocalNewsFragment,
    private val event: NoInterestedEvent
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val news = ArrayList<NewsModel>()
        val newsAdapter = fragment.myAdapter
        if (newsAdapter != null) {
            val oldAdapter = newsAdapter.currentList
            // keeps every item except the news the event marks as not interesting
            oldAdapter?.mapIndexed { _, model ->
                when (model) {
                    is NewsModel.CommonNewsItem -> if (event.newsId != model.news.newsId) news.add(model) else Unit
                    is NewsModel.ElectionDiscussItem -> if (event.newsId != model.news.newsId) news.add(model) else Unit
                    is NewsModel.NorPostItem -> if (event.newsId != model.news.newsId) news.add(model) else Unit
                    else -> news.add(model)
                }
            }
        }
        // Every item carrying the matching id is left out, so duplicates are all removed; a null
        // adapter means nothing is submitted.
        fragment.myAdapter?.submitList(news)
    }
}
