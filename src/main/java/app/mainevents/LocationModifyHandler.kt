/*
 * Responds to a location-change event by calling the activity's location handler from its
 * lifecycle scope, but only when the event did not come from a local source.
 */
package app.mainevents

import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.core.eventbus.LocationModifyOpenEvent
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.launch

internal class LocationModifyHandler(private val activity: MainActivity) : (LocationModifyOpenEvent) -> Unit {
    override fun invoke(event: LocationModifyOpenEvent) {
        activity.lifecycleScope.launch {
            if (!event.isFromLocal) activity.onLocationChanged()
        }
    }
}
