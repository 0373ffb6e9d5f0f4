package offline

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity

/**
 * A cover of an offline story could not be loaded (no network is the usual case offline): the
 * row keeps its placeholder, so nothing more is done.
 */
class OfflineImageLoadHandler(private val activity: OfflineNewsActivity) : (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, item: Any, event: ClickEvent) {
    }
}
