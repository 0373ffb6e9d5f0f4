/*
 * One click listener serves four screens, and kind picks which one. 0 closes the coupon screen's
 * activity, 1 retries the daily-history load, 2 acts for the favourites activity, and any other
 * value acts for the topic fragment. For the last two, the clicked view's tag must be a Boolean:
 * true hides the error view and reloads, false opens the wireless settings screen.
 */
package app.home.coupon

import android.content.Intent
import android.view.View
import app.localnews.NorDailyFragment as DailyHistoryFragment
import com.talvodex.android.newstoday.ui.home.coupon.CouponFragment
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity
import ui.topic.TopicFragment

internal class ClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
			// target is cast to the type that kind expects, so a mismatched pair throws
			// ClassCastException at click time.
			when (kind) {
			0 -> {
    val f = target as CouponFragment
    f.requireActivity().finish()
}

1 -> {
    val f = target as DailyHistoryFragment
    val v = f.noNetworkView
    if (v != null) {
        v.visibility = View.GONE
    }
    f.requestRefresh()
}

2 -> {
    val activity = target as FavorNewsActivity
    if (view.tag as Boolean) {
        val v = activity.networkErrorView
        if (v != null) {
            v.visibility = View.GONE
        }
        activity.viewModel.loadNews(true)
    } else {
        activity.noticeShown = true
        val intent = Intent("android.settings.WIRELESS_SETTINGS")
        // resolveActivity gives null when no app handles the action, and then nothing is started,
        // although the flag set above stays true.
        if (intent.resolveActivity(activity.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }
    }
}

else -> {
    val f = target as TopicFragment
    if (view.tag as Boolean) {
        val v = f.emptyView
        if (v != null) {
            v.visibility = View.GONE
        }
        f.scheduleRefresh()
    } else {
        f.needRefresh = true
        val context = f.requireContext()
        val intent = Intent("android.settings.WIRELESS_SETTINGS")
        if (intent.resolveActivity(context.packageManager) != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
		}
	}
}
