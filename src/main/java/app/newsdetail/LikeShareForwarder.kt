package app.newsdetail

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity
import com.talvodex.android.newstoday.widget.LikeShareView

/**
 * Thin adapter that forwards [LikeShareView.Listener] updates to
 * the detail fragment of a [NewsDetailActivity], if there is one.
 */
internal class LikeShareForwarder(
    private val activity: NewsDetailActivity,
) : LikeShareView.Listener {

    /**
     * If the activity has no detail fragment, nothing is updated.
     */
    override fun onLiked(news: News) {
        activity.detailFragment?.updateLikeShareViews(news)
    }
}
