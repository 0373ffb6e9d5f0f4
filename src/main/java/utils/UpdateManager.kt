package utils

import android.app.Activity
import app.detail.cover.AnalyticsTracker
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Checks the store for a newer version of the app and, when one is there, starts the store's
 * update screen. [manual] tells whether the reader asked for the check; [listener] learns whether
 * an update was started.
 */
class UpdateManager(
    private val activity: Activity,
    private val manual: Boolean,
    private val listener: ((Boolean) -> Unit)?,
) {
    companion object {
        const val REQUEST_CODE_UPDATE = 0x1201
    }

    private val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(activity) }

    fun checkUpdate() {
        AnalyticsTracker.logEvent("Update_Check", "Manual", manual)
        try {
            appUpdateManager.appUpdateInfo
                .addOnSuccessListener { info ->
                    if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                        info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
                    ) {
                        appUpdateManager.startUpdateFlowForResult(
                            info,
                            activity,
                            AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE),
                            REQUEST_CODE_UPDATE
                        )
                        listener?.invoke(true)
                    } else {
                        listener?.invoke(false)
                    }
                }
                .addOnFailureListener { listener?.invoke(false) }
        } catch (e: Exception) {
            // No store on this device.
            e.printStackTrace()
            listener?.invoke(false)
        }
    }

    /** The store's update screen answered: a cancelled or failed update is reported as none. */
    fun onActivityResult(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_CODE_UPDATE && resultCode != Activity.RESULT_OK) {
            AnalyticsTracker.logEvent("Update_Cancel", "Result", resultCode)
            listener?.invoke(false)
        }
    }
}
