/*
 * When new local news arrives, shows a badge on the bottom navigation's local tab and gives it a
 * fixed colour, working inside the activity's lifecycle scope.
 */
package app.mainevents

import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.location.CityLocator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NewLocalNewsEvent
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.launch

internal class NewLocalNewsHandler(private val activity: MainActivity) : (NewLocalNewsEvent) -> Unit {
    override fun invoke(event: NewLocalNewsEvent) {
        activity.lifecycleScope.launch {
            activity.binding.bottomNavigation.getOrCreateBadge(R.id.navigation_local).apply {
                // Sets the tab flag to the opposite of whether location is enabled, and recomputes
                // it on every event.
                activity.localTabEnabled = !CityLocator.isLocationEnabled()
                backgroundColor = ContextCompat.getColor(activity, R.color.c7_2)
                isVisible = true
            }
        }
    }
}
