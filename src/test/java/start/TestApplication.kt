package start

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.db.NewsDb
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowActivity
import rm.aa.adremover.RMApplication

/**
 * The app's own application class under Robolectric. Each test is one run of the process, but
 * the JVM (and with it the app's static state) stays for the whole suite, so two things differ:
 * - At the start, state the app keeps for the whole process is set back to what a new process
 *   has: the database instance (Robolectric gives every test new app files; a kept instance
 *   would point at the deleted files of an earlier test) and the shared tap debounce's last tap
 *   time (a tap within 300 ms of the last one is dropped; an earlier test's last tap may be
 *   that recent), the reader's post the Local feed keeps to show on top, the weather
 *   requests kept in memory (one made for an earlier test's city would be asked again) and the
 *   signed-in reader kept in memory (with an earlier test's reader there, the first sign-in
 *   takes itself for a change of reader and sends the city before its token is stored; that
 *   request signs in a second reader, whose empty city may replace the one the test chose).
 * - At the end (Robolectric calls onTerminate after each test), the screens the test left open
 *   are closed, as the system does when the process ends. Else they stay resumed and go on
 *   reacting to the app's process-wide event bus in later tests (a language change recreates
 *   every main screen still open).
 */
class TestApplication : RMApplication() {
    override fun attachBaseContext(base: Context) {
        NewsDb::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        Class.forName("app.detail.cover.NewsViewExtKt").getDeclaredField("lastActionTime")
            .apply { isAccessible = true }.setLong(null, 0L)
        app.localnews.LocalNewsFragment.topNews = null
        app.news.repository2.MMKVWeatherRepository.cachedRequests = null
        app.news.api.UserSession.currentUser = null
        super.attachBaseContext(base)
    }

    override fun onTerminate() {
        for (activity in AppConfig.activities.reversed()) {
            close(activity)
        }
        AppConfig.activities.clear()
        AppConfig.currentActivity = null
        super.onTerminate()
    }

    /** Pauses, stops and destroys the activity through its Robolectric controller, as far as it is not yet. */
    private fun close(activity: Activity) {
        val state = (activity as? LifecycleOwner)?.lifecycle?.currentState ?: return
        val controller = ShadowActivity::class.java.getDeclaredField("controller")
            .apply { isAccessible = true }.get(Shadow.extract<ShadowActivity>(activity)) as ActivityController<*>? ?: return
        if (controller.get() !== activity) return
        if (state.isAtLeast(Lifecycle.State.RESUMED)) controller.pause()
        if (state.isAtLeast(Lifecycle.State.STARTED)) controller.stop()
        if (state.isAtLeast(Lifecycle.State.CREATED)) controller.destroy()
    }
}
