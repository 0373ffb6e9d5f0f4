/*
 * On a badge refresh event, runs RefreshNoticeBadge in the activity's lifecycle scope, so the work
 * is cancelled if the activity is destroyed.
 */
package app.mainevents

import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeRefreshEvent
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.RefreshNoticeBadge
import kotlinx.coroutines.launch

class NoticeBadgeRefreshObserver(private val activity: MainActivity) :
    (Any?) -> Unit by {
        it as NoticeBadgeRefreshEvent
        activity.lifecycleScope.launch { RefreshNoticeBadge(activity).run() }
    }
