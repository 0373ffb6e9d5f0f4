package app.localnews

import newsserver.NewsServer
import start.AppDriver

/**
 * The news server stand-in for the feed tests. The app's API client keeps the address it was
 * first given for the whole test run, so when an address is already set, the server is started
 * on that same port again (or, when a server still answers there, that one is used).
 */
object FeedTestServer {
    private var server: NewsServer? = null

    fun start() {
        val port = System.getProperty("newstoday.api.url")
            ?.trimEnd('/')?.substringAfterLast(':')?.toIntOrNull()
        if (port == null) {
            server = AppDriver.startServer()
            return
        }
        server = try {
            NewsServer().also { it.start(port) }
        } catch (e: Exception) {
            null // a server started by another test still answers on the port
        }
    }

    fun stop() {
        server?.stop()
        server = null
    }
}
