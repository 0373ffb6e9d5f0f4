/*
 * Logs Home_Follow_Add_Click, then passes the clicked view, an empty item and CLICK_DISCOVER to
 * the discover holder's callback.
 */
package app.home.adapter

import android.view.View
import app.detail.cover.AnalyticsTracker
import app.ui.click.ClickEvent

class FollowAddClickListener(private val holder: DiscoverViewHolder) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        AnalyticsTracker.logEvent("Home_Follow_Add_Click")
        holder.onClickListener.invoke(view, "", ClickEvent.CLICK_DISCOVER)
    }
}
