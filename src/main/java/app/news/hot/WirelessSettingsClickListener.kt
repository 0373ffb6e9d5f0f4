/*
 * Handles clicks on the empty-state view: a true tag hides it and reloads the first page, while a
 * false tag marks the notice as shown and opens the system wireless settings.
 */
package app.news.hot

import android.content.Intent
import android.view.View
import com.talvodex.android.newstoday.ui.news.hot.HotNewsActivity

class WirelessSettingsClickListener(private val activity: HotNewsActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        // The view's tag tells whether to reload the news or to open the wireless settings
        if (v.tag as Boolean) {
            activity.emptyStateView?.visibility = View.GONE
            activity.viewModel.getTopNews(0)
        } else {
            activity.noticeShown = true
            val intent = Intent(android.provider.Settings.ACTION_WIRELESS_SETTINGS)
            // The activity starts only if some app can handle the intent, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(activity.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
        }
    }
}
