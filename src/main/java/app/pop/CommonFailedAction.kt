/*
 * Dismisses the optional loading dialog, then shows a NetworkErrorDialog through the activity's
 * fragment manager.
 */
package app.pop

import androidx.fragment.app.FragmentActivity
import ui.dialog.NetworkErrorDialog

internal fun commonFailedAction(
           popDialogFragment: ui.dialog.LoadingDialogFragment?,
           activity: FragmentActivity,
       ) {
           popDialogFragment?.dismissDialog()
           NetworkErrorDialog().show(activity.supportFragmentManager, "")
       }
