package app.detail.cover

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.talvodex.android.newstoday.NewsApplication

/** Device facts that decide how notifications are laid out and shown. */
object DeviceCheck {

    /** Vendor ROMs that draw custom notification views in their own, smaller frames. */
    private val LEGACY_LAYOUT_MAKERS = setOf("xiaomi", "redmi", "huawei", "honor", "oppo", "vivo", "realme")

    /** True on a ROM whose notification shade fits only the small custom layouts. */
    @JvmStatic
    fun isLegacyLayoutDevice(): Boolean =
        Build.MANUFACTURER?.lowercase() in LEGACY_LAYOUT_MAKERS

    /**
     * True when the app may not use full-screen intents: from Android 14 that permission is the
     * user's to grant.
     */
    @JvmStatic
    fun isFullScreenRestricted(): Boolean {
        if (Build.VERSION.SDK_INT < 34) return false
        val manager = NewsApplication.getAppContext()
            .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        return !manager.canUseFullScreenIntent()
    }

    /** Records that a push check ran (before the unlock push picks what to send). */
    @JvmStatic
    fun onPushCheck(context: Context) {
        AnalyticsTracker.logEvent("Sum_Push_Check", "Function", "Unlock")
    }

    /** Records that a paper push check ran (when only pending papers are sent). */
    @JvmStatic
    fun onPaperPushCheck(context: Context) {
        AnalyticsTracker.logEvent("Sum_Push_Check", "Function", "Paper")
    }

    /** True when a text-to-speech engine is installed, so articles can be read aloud. */
    @JvmStatic
    fun isTtsAvailable(): Boolean {
        val intent = android.content.Intent(android.speech.tts.TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE)
        return NewsApplication.getAppContext().packageManager.queryIntentServices(intent, 0).isNotEmpty()
    }
}
