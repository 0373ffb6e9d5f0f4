/*
 * Moves the bottom navigation to the tab named by the event by setting its selected item id.
 */
package app.mainevents

import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.SwitchNavBottomEvent
import com.talvodex.android.newstoday.ui.MainActivity

internal class SwitchNavBottomHandler(private val activity: MainActivity) : (SwitchNavBottomEvent) -> Unit {
    override fun invoke(event: SwitchNavBottomEvent) {
        // Only 0 (news), 1 (local) and 2 (me) are mapped. Any other value leaves the current
        // selection unchanged.
        when (event.tab) {
            0 -> activity.binding.bottomNavigation.selectedItemId = R.id.navigation_news
            1 -> activity.binding.bottomNavigation.selectedItemId = R.id.navigation_local
            2 -> activity.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        }
    }
}
