/*
 * Checks that the Robolectric application is RMApplication, that the ad-rule registry holds no
 * rules once the test server is started, and that ActivityTracker reports the activity in front
 * and forgets it once it is destroyed.
 */
package rm.aa.adremover

import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import registry.AdRuleRegistry
import start.AppDriver
import tracker.ActivityTracker

/** The application's start: the ad-rule registry (its rules' asset name is hidden) and the activity tracker. */
@RunWith(RobolectricTestRunner::class)
class RMApplicationTest {

    @Test
    fun startsWithNoRulesAndTracksTheActivityInFront() {
        AppDriver.startServer()
        assertTrue(RuntimeEnvironment.getApplication() is RMApplication)
        assertTrue(AdRuleRegistry.getInstance().rules.isEmpty())

        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // After setup the activity is resumed, so the tracker must return that same instance; once
        // the activity is destroyed, the tracker returns null.
        assertSame(controller.get(), ActivityTracker.getCurrentActivity())
        controller.pause().stop().destroy()
        assertNull(ActivityTracker.getCurrentActivity())
    }
}
