package listeners

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.ui.settings.guide.autostart.OppoAutoStartGuideActivity

/**
 * "Got it" on the Oppo auto-start guide ([kind] 2): opens this app's system settings page, where
 * auto-start is allowed, and closes the guide.
 */
class OppoClickListener(
    private val activity: OppoAutoStartGuideActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        AnalyticsTracker.logEvent(
            "AutoStart_Permission_Gotit_Click", "location", activity.from,
            "Brand", activity.brand,
            "SysVersion", Build.VERSION.RELEASE
        )
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        try {
            activity.permissionLauncher?.launch(intent)
        } catch (e: Exception) {
            activity.permissionLauncher?.launch(Intent(Settings.ACTION_SETTINGS))
        }
        activity.finish()
    }
}
