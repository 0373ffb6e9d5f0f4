package ui.click

import android.view.View
import com.talvodex.android.newstoday.ui.settings.PermissionManagerActivity

/**
 * Click actions of the permission screen. Kind 3 (the only one used): the reader declined to turn
 * the full-screen notice off, so its switch is turned on again.
 */
class SharedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        val activity = target as PermissionManagerActivity
        activity.binding.permissionNotice.binding.fullScreenSwitch.isChecked = true
    }
}
