package app.detail.cover

import android.util.Log

/**
 * Crash-report façade. The crash service is outside this program, so reports go to the local
 * log, each with the custom keys set so far.
 */
object ErrorReporter {
    private const val TAG = "ErrorReporter"

    private val customKeys = LinkedHashMap<String, String>()

    /** Set once the reporting SDKs have been set up. */
    @JvmStatic
    var initialized = false

    /** When the last throttled report was sent (callers keep at least a second between them). */
    @JvmStatic
    var lastReportTime = 0L

    @JvmStatic
    fun getInstance(): ErrorReporter = this

    fun setCustomKey(key: String, value: String) {
        synchronized(customKeys) { customKeys[key] = value }
    }

    fun log(message: String) {
        Log.i(TAG, message)
    }

    fun recordException(throwable: Throwable) {
        val keys = synchronized(customKeys) { customKeys.toString() }
        Log.e(TAG, "keys $keys", throwable)
    }

    /** Records throwable with the place it was caught. */
    @JvmStatic
    fun report(tag: String, throwable: Throwable) {
        log(tag)
        recordException(throwable)
    }
}
