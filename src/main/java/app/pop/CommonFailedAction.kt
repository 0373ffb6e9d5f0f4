package app.pop

import androidx.appcompat.app.AppCompatActivity
import ui.dialog.NetworkErrorDialog

internal fun commonFailedAction(
           popDialogFragment: androidx.fragment.app.m_2?,
           activity: AppCompatActivity,
       ) {
           // Closes the given dialog, if any, before showing the error dialog.
           popDialogFragment?.d()
           NetworkErrorDialog().l(activity.supportFragmentManager, "")
       }
