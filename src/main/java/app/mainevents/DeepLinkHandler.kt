/*
 * Handles a deep-link event once the activity is resumed: if the link has loaded news, it hands
 * that news to the deep-link popup, then refreshes or reloads the news view model depending on
 * whether that succeeded. An unloaded link only marks the popup as drawn.
 */
package app.mainevents

import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.core.eventbus.LoadDeepLink
import com.talvodex.android.newstoday.ui.MainActivity

internal class DeepLinkHandler(private val activity: MainActivity) : (LoadDeepLink) -> Unit {
    override fun invoke(link: LoadDeepLink) {
        activity.lifecycleScope.launchWhenResumed {
            // Stops here if the popup is already drawn, so a repeated event does not apply news
            // again.
            if (activity.deepLinkPopup != null && activity.deepLinkPopup?.isDrawn == true) return@launchWhenResumed
            activity.deepLinkPopup?.let { popup ->
                if (link.loaded) {
                    link.news?.let { news ->
                        popup.setNews(news) { success ->
                            if (success) {
                                activity.deepLinkPopup?.isReady = false
                                activity.newsViewModel().refresh()
                                activity.recommendPop?.isDrawn = true
                            } else {
                                activity.newsViewModel().reload()
                            }
                        }
                    }
                } else {
                    activity.deepLinkPopup?.isDrawn = true
                }
            }
        }
    }
}
