package offline

import android.view.View
import androidx.lifecycle.Observer
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import ui.widget.CommonEmptyView

/**
 * Shows the loaded offline stories; with none, the empty view (made once) says there are none
 * yet. The loading spinner stops either way.
 */
class OfflineNewsListUpdater(private val activity: OfflineNewsActivity) : Observer<List<NewsModel>> {
    override fun onChanged(value: List<NewsModel>) {
        activity.binding.swipeRefresh.isRefreshing = false
        activity.adapter?.submitList(value)
        if (value.isEmpty()) {
            val empty = activity.downloadView ?: CommonEmptyView(activity).apply {
                setTipTxt(R.string.App_OffLineNews_NoNews)
                attachTo(activity.binding.swipeRefresh.parent as? android.view.ViewGroup)
                activity.downloadView = this
            }
            // A running download keeps its progress on top instead.
            empty.visibility = if (activity.binding.viewDownload.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        } else {
            activity.downloadView?.visibility = View.GONE
        }
    }
}
