package actions

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.ui.settings.guide.location.LocationPermissionGuideActivity

/**
 * "Got it" on the location-permission guide ([kind] 1): opens this app's system settings page,
 * where the location permission is granted, and closes the guide; the screen that opened the
 * guide then locates the device.
 */
class LocationClickListener(
    private val activity: LocationPermissionGuideActivity,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        AnalyticsTracker.logEvent("Local_PositionChange_Guid_Click", "From", activity.from)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            activity.startActivity(Intent(Settings.ACTION_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        }
        activity.finish()
    }
}
