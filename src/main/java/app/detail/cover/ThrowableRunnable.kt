package app.detail.cover

/** Reports throwable when run (a report put off to keep reports apart). */
class ThrowableRunnable(private val throwable: Throwable) : Runnable {
    override fun run() {
        ErrorReporter.recordException(throwable)
    }
}
