/*
 * Posts a hot-run event on the event bus every 3.9 seconds while the fragment is resumed and its
 * election flag is not false.
 */
package app.newsdetail

import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.core.eventbus.HomeTodayHotRunEvent
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsContentFragment
import eventbus.EventBusHolder
import kotlinx.coroutines.delay

class HotRunPollJob(
    private val fragment: BaseNewsContentFragment<ViewBinding>,
) {
    suspend fun run() {
        delay(3900)
        // Polling stops only when the flag is explicitly false; null keeps it going
        while (fragment.isElectionPage != false) {
            if (fragment.isResumed) {
                EventBusHolder.get()?.channel(false)
                    ?.post(HomeTodayHotRunEvent::class.java.name, HomeTodayHotRunEvent(1))
            }
            // Checked after posting so a paused fragment ends the loop; the first post comes only
            // after an initial 3.9-second wait.
            if (!fragment.isResumed) {
                break
            }
            delay(3900)
        }
    }
}
