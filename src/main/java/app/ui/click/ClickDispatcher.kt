/*
 * Routes one View click by type: 0 invokes target as a (View) -> Unit, 1 treats it as a
 * FollowFragment, and any other value as a SearchFragment. A target of the wrong type throws
 * ClassCastException.
 */
package app.ui.click

import android.content.Intent
import android.provider.Settings
import android.view.View
import follow.FollowFragment
import search.SearchFragment

class ClickDispatcher(
    private val target: Any,
    private val type: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (type) {
            0 -> (target as (View) -> Unit).invoke(v)

            1 -> {
                val f = target as FollowFragment
                // The view's tag must be a Boolean. True hides the network error view and
                // dismisses the notice; false flags the fragment and opens wireless settings when
                // some activity can handle them.
                if (v.tag as Boolean) {
                    f.networkErrorView?.visibility = View.GONE
                    f.dismissNotice()
                } else {
                    f.openedWirelessSettings = true
                    val context = f.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }

            else -> {
                val f = target as SearchFragment
                if (v.tag as Boolean) {
                    f.networkErrorView?.visibility = View.GONE
                    // Same as type 1, except that true refreshes the search list.
                    f.refreshList()
                } else {
                    f.openedWirelessSettings = true
                    val context = f.requireContext()
                    val intent = Intent(Settings.ACTION_WIRELESS_SETTINGS)
                    if (intent.resolveActivity(context.packageManager) != null) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        context.startActivity(intent)
                    }
                }
            }
        }
    }
}
