package tracking

import app.detail.cover.AnalyticsTracker

/** Tracks app events given by their numeric code. */
object EventTracker {
    @JvmStatic
    fun track(code: Int) {
        AnalyticsTracker.logEvent("Event", "Code", code)
    }
}
