/*
 * Stores each news item it receives in the host detail fragment's lastNews field, replacing
 * whatever that field held before.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment

class CurrentNewsSetter(
    private val host: BaseNewsDetailFragment<ViewBinding>
) : Function1<News, Unit> {
    override fun invoke(news: News) {
        host.lastNews = news
    }
}
