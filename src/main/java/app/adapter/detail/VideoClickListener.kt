/*
 * On tap, opens NewsLinkActivity with the news title, the news videoId as the URL and the fixed
 * source label "Youtube".
 */
package app.adapter.detail

import android.view.View
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity

class VideoClickListener(
    private val holder: ArticleViewHolder,
    private val news: News
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        NewsLinkActivity.start(
            context = holder.context,
            title = news.title,
            url = news.videoId,
            source = "Youtube"
        )
    }

}
