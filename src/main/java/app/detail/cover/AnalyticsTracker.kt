package app.detail.cover

import android.content.Intent
import android.net.Uri
import android.util.Log
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicBoolean
import util.GsonUtil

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

    /** Logs a deep link the app was opened with, under the kind [code]. */
    @JvmStatic
    fun track(code: Int, link: String) {
        logEvent("DeepLink_Track", "Code", code, "Link", link)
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

    /** Set once a deferred deep link has been taken; later ones are not handled. */
    @JvmField
    val handled = AtomicBoolean(false)

    /** Whether the last deferred link was one of the app's own scheme, resolved after the ad id. */
    @JvmField
    var novaLink = false

    /**
     * Takes a deep link of the form scheme://event?key=value...: its event and parameters go on
     * the intent and into the store the news screens read. False for a link without an event.
     */
    @JvmStatic
    fun handleDeeplink(link: String, intent: Intent?, fromPush: Boolean): Boolean {
        val uri = Uri.parse(link.trim())
        if (uri.isOpaque) return false
        val event = uri.host
        if (event.isNullOrEmpty()) return false
        val params = uri.queryParameterNames.associateWith { uri.getQueryParameter(it).orEmpty() }
        val data = DeepLinkData(event, params)
        intent?.putExtra("deeplink_intent_data", data)
        MMKV.defaultMMKV().encode("deeplink_intent_data", GsonUtil.getGson().toJson(data))
        logEvent("DeepLink_Handle", "Link", link, "FromPush", fromPush)
        return true
    }

    @JvmStatic
    fun reportDeeplink(link: String, source: String) {
        logEvent("DeepLink_Report", "Link", link, "From", source)
    }

    @JvmStatic
    fun reportOpen(source: String, link: String) {
        logEvent("App_Open", "From", source, "Link", link)
    }
}
