/*
 * Shows the notice badge on the bottom navigation item, creating it if needed, colouring it with
 * c7 and setting the event's count.
 */
package app.mainevents

import androidx.core.content.ContextCompat
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeEvent
import com.talvodex.android.newstoday.ui.MainActivity

class NoticeBadgeObserver(private val activity: MainActivity) :
    (Any?) -> Unit by { any ->
        any as NoticeBadgeEvent
        val badge =
            activity.binding.bottomNavigation.getOrCreateBadge(R.id.navigation_notice).apply {
                backgroundColor = ContextCompat.getColor(activity, R.color.c7)
            }
        /**
         * Negative counts are clamped to zero, so -3 shows 0 while 5 shows 5.
         */
        val max = Math.max(0, any.num)
        badge.number = max
        badge.isVisible = true
    }
