package app.detail.cover

import android.util.Log

/**
 * The app's analytics façade. The analytics service itself is outside this program, so events
 * are written to the local log: the event name, then its parameters as key/value pairs.
 */
object AnalyticsTracker {
    private const val TAG = "Analytics"

    /** The install channel from attribution: 1 organic, 2 e-mail or web-to-app, 3 other. */
    private var channel = 0
    private var campaign: String? = null
    private var campaignId: String? = null

    /** Id of the news item an attribution link opened. */
    @JvmStatic
    var lastNewsId: Long = 0L

    /** The deep link still to be shown (cleared once its popup is shown). */
    @JvmStatic
    var deepLinkEvent: com.talvodex.android.newstoday.core.eventbus.LoadDeepLink? = null

    /**
     * The remote switch for showing an article's full text in the app (else its summary and a
     * link to the source). No remote configuration is served here, so the switch keeps its
     * default, on.
     */
    @JvmStatic
    fun isFullContentEnabled(): Boolean = true

    /** Logs an event with optional parameters given as key, value, key, value, ... */
    @JvmStatic
    fun logEvent(name: String, vararg params: Any?) {
        val sb = StringBuilder(name)
        var i = 0
        while (i + 1 < params.size) {
            sb.append(' ').append(params[i]).append('=').append(params[i + 1])
            i += 2
        }
        Log.i(TAG, sb.toString())
    }

    /** Logs how long a page was shown, from startMillis to endMillis. */
    @JvmStatic
    fun trackStay(startMillis: Long, endMillis: Long, page: String) {
        if (startMillis <= 0L || endMillis < startMillis) return
        logEvent("StayTime", "Page", page, "Millis", endMillis - startMillis)
    }

    @JvmStatic
    fun setChannel(channel: Int) {
        this.channel = channel
        logEvent("SetChannel", "Channel", channel)
    }

    @JvmStatic
    fun setCampaign(campaign: String?, campaignId: String?) {
        this.campaign = campaign
        this.campaignId = campaignId
        logEvent("SetCampaign", "Campaign", campaign, "CampaignId", campaignId)
    }
}
