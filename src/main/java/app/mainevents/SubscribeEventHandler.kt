/*
 * Builds a rating dialog for the activity in response to a subscribe event, from a coroutine in
 * the activity's main-thread lifecycle scope.
 */
package app.mainevents

import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.core.eventbus.SubscribeEvent
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.launch

internal class SubscribeEventHandler(private val activity: MainActivity) : (SubscribeEvent) -> Unit {
    override fun invoke(event: SubscribeEvent) {
        activity.lifecycleScope.launch {
            RateDialogFragment(activity)
        }
    }
}
