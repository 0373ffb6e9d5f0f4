package com.talvodex.android.newstoday

import android.app.Activity
import android.app.KeyguardManager
import android.content.Context

/** Process-wide state shared by the push jobs and the activities. */
class AppConfig {
    companion object {
        /** The live activities, oldest first (kept by NewsApplication). */
        @JvmStatic
        val activities: MutableList<Activity> = ArrayList()

        /** The last resumed activity that is still alive. */
        @JvmStatic
        var currentActivity: Activity? = null

        /** Id of a news item whose push waits for the app to go to the background. */
        @JvmStatic
        var pendingNewsId: String? = null

        @JvmStatic
        var initialized = false

        /** True while the keyguard covers the screen. */
        @JvmStatic
        val isLocked: Boolean
            get() {
                val km = NewsApplication.getAppContext()
                    .getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
                return km?.isKeyguardLocked ?: false
            }
    }
}
