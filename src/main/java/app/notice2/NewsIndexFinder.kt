/*
 * Finds the position in the fragment's news list of the news item whose id equals newsId.
 */
package app.notice2

import app.city.NewsListItem
import com.talvodex.android.newstoday.ui.home.notice.PushNewsFragment

class NewsIndexFinder(
    private val fragment: PushNewsFragment,
    private val newsId: Long
) {
    operator fun invoke(): Int {
        // A missing list returns -1, as does indexOfFirst when no item matches.
        val items = fragment.newsList?.items ?: return -1
        return items.indexOfFirst { it is NewsListItem.NewsItem && it.news.newsId == newsId }
    }
}
