/*
 * After three seconds, starts the Play in-app update flow on the main dispatcher for the given
 * update info, with the activity as host and the request code in the update options.
 */
package app.mainevents

import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.talvodex.android.newstoday.ui.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class InAppUpdateCoroutine(
    private val updateManager: AppUpdateManager,
    private val updateInfo: AppUpdateInfo,
    private val activity: MainActivity,
    private val requestCode: Int,
) {
    suspend fun run() {
        delay(3000)
        Thread.currentThread().name
        // Starting the flow needs the activity, so the call is switched to the main dispatcher.
        withContext(Dispatchers.Main) {
            try {
                // The options allow asset pack deletion during the update; if the intent cannot be
                // sent, the stack trace is printed and no flow starts.
                updateManager.startUpdateFlow(
                    updateInfo,
                    activity,
                    AppUpdateOptions.newBuilder(requestCode)
                        .setAllowAssetPackDeletion(true)
                        .build(),
                )
            } catch (e: IntentSender.SendIntentException) {
                e.printStackTrace()
            }
        }
    }
}
