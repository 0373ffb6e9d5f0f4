/*
 * Drops the news named by a NoInterestedEvent from the fragment's feed by copying the adapter's
 * current list without it and submitting the copy.
 */
package app.localnews

import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.NewsModel

class RemoveNoInterestedCoroutine(
    private val fragment: NorDailyFragment,
    private val event: NoInterestedEvent
) {
    fun invokeSuspend(result: Any) {
        // Collects every item except the news the user marked as not interested
        val newList = ArrayList<NewsModel>()

        fragment.newsAdapter?.currentList?.map {
            // Only these three item types are compared by newsId, and every match is dropped; all
            // other item types are always kept.
            when (it) {
                is NewsModel.CommonNewsItem -> {
                    if (event.newsId == it.news.newsId) {
                        Unit
                    } else {
                        newList.add(it)
                    }
                }

                is NewsModel.ElectionDiscussItem -> {
                    if (event.newsId == it.news.newsId) {
                        Unit
                    } else {
                        newList.add(it)
                    }
                }

                is NewsModel.NorPostItem -> {
                    if (event.newsId == it.news.newsId) {
                        Unit
                    } else {
                        newList.add(it)
                    }
                }

                else -> {
                    newList.add(it)
                }
            }
        }
        // The filtered copy replaces the adapter's list; when newsAdapter is null nothing is
        // filtered or submitted.
        fragment.newsAdapter?.submitList(newList)
    }
}
