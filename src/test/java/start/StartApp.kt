package start

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The start command (see README): starts the app as Android does and lets it go on until the
 * main screen has settled, saving a PNG of each screen under screens/ and printing a line per
 * screen. On the first-run guide it taps "Get started", keeping the country shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    @Test
    fun start() {
        val server = AppDriver.startServer()
        try {
            val driver = AppDriver()
            val dir = File("screens")
            dir.listFiles()?.forEach { it.delete() }
            driver.launch()
            var index = 0
            val shoot = { screen: Activity ->
                index++
                val file = driver.screenshot(screen, dir, index)
                println("screen $index: ${screen.javaClass.name} -> ${file.path}")
            }
            // A screen the app leaves is saved as it was last; the main screen once it settled.
            driver.onLeave = shoot
            var shown: Activity? = null
            var shownFor = 0L
            driver.runUntil(MAX_MS, STEP_MS) {
                val current = driver.current
                if (current !== shown) {
                    shown = current
                    shownFor = 0
                } else {
                    shownFor += STEP_MS
                }
                val screen = shown ?: return@runUntil driver.missing.isNotEmpty()
                if (screen.javaClass.simpleName == "NewGuideCountryActivity" && shownFor == SETTLE_MS) {
                    screen.findViewById<android.view.View>(
                        screen.resources.getIdentifier("action_in", "id", screen.packageName)
                    )?.performClick()
                }
                driver.missing.isNotEmpty() || (screen.javaClass.simpleName == "MainActivity" && shownFor >= SETTLE_MS)
            }
            driver.current?.let { if (it.javaClass.simpleName == "MainActivity") shoot(it) }
            driver.missing.forEach { println("started but not in the build: $it") }
            assertEquals("MainActivity", driver.current?.javaClass?.simpleName)
        } finally {
            server.stop()
        }
    }

    companion object {
        private const val STEP_MS = 100L
        private const val SETTLE_MS = 1_500L
        private const val MAX_MS = 60_000L
    }
}
