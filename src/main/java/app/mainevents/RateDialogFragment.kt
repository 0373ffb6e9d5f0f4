package app.mainevents

import com.talvodex.android.newstoday.ui.MainActivity

/** Shows the rate dialog over the main screen (see SubscribeEventHandler). */
internal fun RateDialogFragment(activity: MainActivity) {
    ui.dialog.RateDialogFragment().showDialog(activity.supportFragmentManager)
}
