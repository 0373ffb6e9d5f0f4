/*
 * Chooses which tab to refresh on a refresh-end event by comparing the activity's current fragment
 * class name with the home and local fragments. Any other fragment is ignored.
 */
package app.mainevents

import app.ui.callbacks.HomeDailyFragment
import app.ui.callbacks.LocalFragment
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.ui.MainActivity

internal class RefreshEndHandler(private val activity: MainActivity) : (RefreshEndEvent) -> Unit {
    override fun invoke(event: RefreshEndEvent) {
        if (activity.currentFragmentName == HomeDailyFragment::class.java.name) {
            activity.refreshHomeTab()
        } else if (activity.currentFragmentName == LocalFragment::class.java.name) {
            activity.refreshLocalTab()
        }
    }
}
