/*
 * Initializes the SDK at most once per process, guarded by the shared ErrorReporter.initialized
 * flag, then waits three seconds before running NewsApplication.initAfterStart.
 */
package app.init

import app.detail.cover.ErrorReporter
import com.talvodex.android.newstoday.NewsApplication
import kotlinx.coroutines.delay
import md.SdkInitializer

internal class MainProcessInitTask(
    private val application: NewsApplication
) {
    suspend fun invokeSuspend() {
        val context = application.applicationContext
        if (!ErrorReporter.initialized) {
            SdkInitializer.initialize(context)
            ErrorReporter.initialized = true
        }
        delay(3000L)
        NewsApplication.initAfterStart(application)
    }
}
