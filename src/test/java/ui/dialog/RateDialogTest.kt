/*
 * Starts the app with a country already stored, so the launch goes straight to the main screen,
 * then posts a SubscribeEvent and waits for the rate dialog to be added under its class name as
 * tag. It then enters padded text, submits it, and polls the server's reports, read by reflection,
 * until a trimmed app_feedback entry appears. After that it checks that submit is off and canRate
 * is false, and closes the dialog and the screens.
 */
package ui.dialog

import com.google.gson.JsonObject
import com.talvodex.android.newstoday.core.eventbus.SubscribeEvent
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import eventbus.postEvent
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import start.idleUntil

/** The rate dialog over the main screen: a SubscribeEvent opens it, its text goes to the server. */
@RunWith(RobolectricTestRunner::class)
class RateDialogTest {

    /** What the stand-in server kept of feedback and reports (Store.reports). */
    @Suppress("UNCHECKED_CAST")
    private fun serverReports(): List<JsonObject> {
        val store = AppDriver.startServer().store()
        val field = store.javaClass.getDeclaredField("reports").apply { isAccessible = true }
        // The copy is taken under the store's monitor, so the caller's any() iterates a snapshot
        // rather than the live list.
        return synchronized(store) { ArrayList(field.get(store) as List<JsonObject>) }
    }

    @Test
    fun subscribeEventOpensRateDialogWhoseTextReachesTheServer() {
        AppDriver.startServer()
        MMKV.defaultMMKV().encode("key_select_country", "US")
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.runUntil(20_000) { driver.current is MainActivity })
        val main = driver.current as MainActivity
        val tag = RateDialogFragment::class.java.simpleName

        postEvent(SubscribeEvent())
        // idleUntil keeps running the main looper for up to its 40 s default, so the event's
        // handling can post the dialog's show.
        assertTrue("rate dialog not shown", idleUntil { main.supportFragmentManager.findFragmentByTag(tag)?.isAdded == true })
        val dialog = main.supportFragmentManager.findFragmentByTag(tag) as RateDialogFragment
        val binding = dialog.binding!!
        assertTrue(binding.actionSubmit.isEnabled)

        // The text is sent trimmed; once the server took it, submit is turned off.
        val text = "Rate test ${System.nanoTime()}"
        binding.etContent.setText("  $text  ")
        binding.actionSubmit.performClick()
        assertTrue("feedback not stored", idleUntil {
            // The match needs both kind and content: the padded text given at 343 must arrive with
            // its outer spaces cut.
            serverReports().any { it.get("_kind")?.asString == "app_feedback" && it.get("content")?.asString == text }
        })
        assertTrue("rate state not refreshed", idleUntil { !binding.actionSubmit.isEnabled })
        assertFalse(dialog.canRate)

        binding.actionClose.performClick()
        // A null lookup by tag means the fragment manager has removed the dialog, not just hidden
        // it.
        assertTrue("dialog not closed", idleUntil { main.supportFragmentManager.findFragmentByTag(tag) == null })
        driver.closeAll()
    }
}
