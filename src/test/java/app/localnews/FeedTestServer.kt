package app.localnews

import start.AppDriver

/** The news server stand-in for the feed tests (one per test run: see AppDriver.startServer). */
object FeedTestServer {
    fun start() {
        AppDriver.startServer()
    }
}
