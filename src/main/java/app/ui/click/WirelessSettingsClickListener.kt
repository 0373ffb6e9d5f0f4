/*
 * Click handler for a NoticeFragment's network notice, with the same two branches as
 * ClickDispatcher's type 1.
 */
package app.ui.click

import android.content.Intent
import android.provider.Settings
import android.view.View

class WirelessSettingsClickListener(
    private val owner: NoticeFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A non-Boolean tag throws. False sets openedWirelessSettings before starting settings,
        // and nothing opens if no activity resolves the intent.
        if (v.tag as Boolean) {
            owner.networkErrorView?.visibility = View.GONE
            owner.dismissNotice()
        } else {
            owner.openedWirelessSettings = true
            val context = owner.requireContext()
            val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
            if (intent.resolveActivity(context.packageManager) != null) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
        }
    }
}
