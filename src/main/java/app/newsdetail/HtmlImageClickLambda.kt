package app.newsdetail

import com.talvodex.android.newstoday.core.eventbus.HtmlImageClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import androidx.viewbinding.ViewBinding

/**
 * Receives a [HtmlImageClickEvent] and opens the image viewer for the matching
 * [News] at the selected image index.
 *
 * @param viewModel the host fragment whose `news` and `activity` are used.
 */
class HtmlImageClickLambda(private val viewModel: BaseNewsDetailFragment<ViewBinding>) {
    operator fun invoke(event: HtmlImageClickEvent) {
        // Events without loaded news or for a different newsId are ignored.
        val news: News = viewModel.news ?: return
        if (event.newsId != news.newsId) {
            return
        }
        // This replaces any earlier imageContents with a fresh list holding the event's URLs.
        news.imageContents = ArrayList(event.imageUrls)
        // A detached fragment has no activity. Then no viewer opens, but imageContents has already
        // been replaced.
        viewModel.activity?.let { activity ->
            ImageViewerActivity.start(activity, event.index, news, false)
        }
    }
}
