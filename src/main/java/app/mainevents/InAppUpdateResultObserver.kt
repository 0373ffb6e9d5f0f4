/*
 * Receives the AppUpdateInfo and, while the activity is alive, sets the shared flag. It then
 * either schedules the update flow on the IO dispatcher or tells the activity an update is already
 * in progress.
 */
package app.mainevents

import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.UpdateAvailability
import com.talvodex.android.newstoday.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class InAppUpdateResultObserver(
    private val activity: MainActivity,
    private val flagHolder: Ref.BooleanRef,
    private val updateManager: AppUpdateManager,
    private val requestCode: Int,
) : (Any?) -> Unit by by@{
        val updateInfo = it as AppUpdateInfo
        if (activity.isDestroyed) return@by
        flagHolder.element = true
        /**
         * Any other availability value matches no branch, and only the flag changes.
         */
        when (updateInfo.updateAvailability()) {
            UpdateAvailability.UPDATE_AVAILABLE ->
                activity.lifecycleScope.launch(Dispatchers.IO) {
                    InAppUpdateCoroutine(updateManager, updateInfo, activity, requestCode).run()
                }
            UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS -> activity.onUpdateInProgress()
        }
    }
