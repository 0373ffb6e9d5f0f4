package tj

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.provider.CalendarContract
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.GoogleTrendsSubscriptionEvent
import com.tencent.mmkv.MMKV
import eventbus.postEvent

/**
 * The trends subscription: a daily calendar event for the trends, added through the calendar app.
 * It counts as on (kept under "key_google_trends_subscribed") once the calendar opened for it.
 */
class TrendsSubscription private constructor() {

    fun isSubscribed(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_SUBSCRIBED, false)

    /** Opens the calendar with a daily trends event; nothing changes when no calendar app opens. */
    fun addToCalendar(activity: Activity) {
        val intent = Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI)
            .putExtra(CalendarContract.Events.TITLE, activity.getString(R.string.App_News_Trend))
            .putExtra(CalendarContract.Events.RRULE, "FREQ=DAILY")
        try {
            activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            return
        }
        MMKV.defaultMMKV().encode(KEY_SUBSCRIBED, true)
        postEvent(GoogleTrendsSubscriptionEvent())
    }

    companion object {
        private const val KEY_SUBSCRIBED = "key_google_trends_subscribed"

        val instance = TrendsSubscription()
    }
}
