package app.detail.cover

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** The app-wide coroutine scope and the exception handler that coroutines of the app add. */
object AppDispatchers {

    /** Reports an uncaught coroutine failure instead of letting it end the process. */
    @JvmStatic
    val exceptionHandler: CoroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        ErrorReporter.recordException(throwable)
    }

    /** Lives as long as the process; its work runs on the IO pool. */
    @JvmStatic
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO + exceptionHandler)

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs task on the main thread after delayMillis. */
    @JvmStatic
    fun postDelayed(delayMillis: Int, task: Runnable) {
        mainHandler.postDelayed(task, delayMillis.toLong())
    }
}
