/*
 * Waits one second, then reports the visible tab: the home fragment reports its current tab and
 * the local fragment shows and reports itself. The me fragment and any other fragment do nothing.
 */
package app.mainevents

import app.ui.callbacks.HomeDailyFragment
import app.ui.callbacks.LocalFragment
import app.ui.callbacks.MeFragment
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.delay

internal class UpdateEventCoroutine(private val activity: MainActivity) {
    suspend fun run() {
        Thread.currentThread().name
        delay(1000L)
        // This check comes after the delay, so if the activity stops during the wait, nothing is
        // reported.
        if (!activity.isStopped) {
            with(activity) {
                when (currentFragmentName) {
                    HomeDailyFragment::class.java.name -> {
                        homeDailyFragment.reportCurrentTab()
                    }

                    LocalFragment::class.java.name -> {
                        mainLocalFragment.showAndReport()
                    }

                    MeFragment::class.java.name -> {
                        // Do nothing
                    }
                }
            }
        }
    }
}
