package analytics

import android.content.Context
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.model.NewsSession

/**
 * The signed-in reader's analytics identity and the app-active report, sent through the app's
 * analytics façade ([AnalyticsTracker]).
 */
class Analytics private constructor() {

    companion object {
        @JvmStatic
        val instance: Analytics by lazy { Analytics() }

        /** The reading session of this process (read, share and ad-action counters). */
        @JvmStatic
        val session: NewsSession
            get() = NewsSession.instance
    }

    /** The user id events are tied to, once a reader has signed in. */
    var userId: String? = null
        private set

    fun setUserId(id: String) {
        userId = id
        AnalyticsTracker.logEvent("SetUserId", "UserId", id)
    }

    /** Reports that the app is active for the signed-in reader, in the given app language. */
    fun reportAppActive(context: Context, language: String) {
        AnalyticsTracker.logEvent("AppActive", "UserId", userId, "Language", language, "Package", context.packageName)
    }
}
