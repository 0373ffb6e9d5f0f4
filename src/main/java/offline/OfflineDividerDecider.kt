package offline

import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import decoration.NewsItemDecoration

/** Every offline story has a divider under it except the last one. */
class OfflineDividerDecider(private val activity: OfflineNewsActivity) : NewsItemDecoration.DividerCallback {
    override fun shouldDrawDivider(position: Int): Boolean {
        val count = activity.adapter?.itemCount ?: 0
        return position < count - 1
    }
}
