package app.newsdetail

import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import app.databinding.NewsDetailActivityBinding

/**
 * Waits 500 ms, then on the main thread shows the like hint of a [NewsDetailActivity]
 * when its current news is not liked yet.
 */
internal class LikeStateRefreshCoroutine(
    private val activity: NewsDetailActivity,
) {

    suspend operator fun invoke() {
        // The like state is read only after the wait, so a like within these 500 ms suppresses the
        // hint.
        delay(500)
        withContext(Dispatchers.Main) {
            // A null news or any isLiked other than 0 shows nothing.
            activity.news?.takeIf { it.isLiked == 0 }?.also {
                (activity.requireBinding() as NewsDetailActivityBinding).likeShareView.showLikeHint()
            }
        }
    }
}
