/*
 * On a refresh-reset event, forces a refresh of the current tab with scrollToTop set to 1, but
 * only while the home or local fragment is showing.
 */
package app.mainevents

import app.ui.callbacks.HomeDailyFragment
import app.ui.callbacks.LocalFragment
import com.talvodex.android.newstoday.core.eventbus.RefreshResetEvent
import com.talvodex.android.newstoday.ui.MainActivity

internal class RefreshResetHandler(private val activity: MainActivity) : (RefreshResetEvent) -> Unit {
    override fun invoke(event: RefreshResetEvent) {
        if (activity.currentFragmentName == HomeDailyFragment::class.java.name || activity.currentFragmentName == LocalFragment::class.java.name) {
            activity.refreshCurrentTab(force = true, scrollToTop = 1)
        }
    }
}
