/*
 * After 500 ms, on the main dispatcher, shows the update dialog with the given tags or reports
 * that there is no new version, unless the shared flag is already set.
 */
package app.mainevents

import com.talvodex.android.newstoday.network.rsp.VersionResp
import com.talvodex.android.newstoday.ui.MainActivity
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

class UpdateCheckCoroutine(
    private val flagHolder: Ref.BooleanRef,
    private val versionResp: VersionResp,
    private val activity: MainActivity,
    private val tags: List<String>,
) {
    suspend fun run() {
        delay(500)
        Thread.currentThread().name
        // InAppUpdateResultObserver sets this flag when Play update info arrives, so if both share
        // the Ref, the Play flow takes precedence over this dialog.
        if (!flagHolder.element) {
            withContext(Dispatchers.Main) {
                if (versionResp.hasNewVersion()) {
                    activity.showUpdateDialog(versionResp, tags)
                } else {
                    activity.onNoNewVersion()
                }
            }
        }
    }
}
