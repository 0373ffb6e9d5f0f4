package com.talvodex.android.newstoday.ui

import android.os.Looper
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeEvent
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import com.talvodex.android.newstoday.core.eventbus.SwitchNavBottomEvent
import eventbus.postEvent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import start.idleUntil
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.talvodex.android.newstoday.model.News

/** The main screen's shell: one fragment per bottom tab, switched by the tab bar and by events. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun tabsHostTheirFragmentsAndFollowEvents() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.binding.bottomNavigation
        assertEquals(R.id.navigation_news, nav.selectedItemId)
        assertEquals("app.ui.callbacks.HomeDailyFragment", activity.currentFragmentName)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentName))

        // Another screen asks for the local tab (SwitchNavBottomEvent 1).
        postEvent(SwitchNavBottomEvent(1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_local, nav.selectedItemId)
        assertEquals("app.ui.callbacks.LocalFragment", activity.currentFragmentName)
        val home = activity.supportFragmentManager.findFragmentByTag("app.ui.callbacks.HomeDailyFragment")!!
        assertTrue(home.isHidden)

        // Back to the first tab: the fragment made before is shown again, not made anew.
        nav.selectedItemId = R.id.navigation_news
        assertEquals(home, activity.supportFragmentManager.findFragmentByTag(activity.currentFragmentName))
        assertTrue(!home.isHidden)

        // Unread notices show as a badge on the notice tab; a negative count shows 0 (once the
        // server's own count, asked at start, has arrived).
        idleUntil(5_000) { activity.newsViewModel().noticeRemind.value != null }
        postEvent(NoticeBadgeEvent(-3))
        shadowOf(Looper.getMainLooper()).idle()
        val badge = nav.getBadge(R.id.navigation_notice)!!
        assertTrue(badge.isVisible)
        assertEquals(0, badge.number)
    }

    /** Recreated on the Me tab (as after a language change), the screen shows the Me page alone. */
    @Test
    fun recreatedScreenShowsOnlyThePageOfItsTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = controller.get()
        before.findViewById<android.view.View>(R.id.navigation_me)!!.performClick()
        postEvent(RestartAppCommand())
        assertTrue(idleUntil(5_000) { controller.get() !== before })
        val activity = controller.get()
        val shown = activity.supportFragmentManager.fragments.filter { it.view?.isShown == true }.map { it.javaClass.simpleName }
        assertEquals(R.id.navigation_me, activity.binding.bottomNavigation.selectedItemId)
        assertEquals(listOf("MeFragment"), shown)
    }

    /** A notification that carries a news opens the main screen and, over it, that news. */
    @Test
    fun notificationWithNewsOpensIt() {
        val news = News().apply { id = 7; newsId = 1007 }
        val activity = Robolectric.buildActivity(MainActivity::class.java, MainActivity.createIntent(3, news)).setup().get()
        val opened = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity", opened.component?.className)
        assertEquals(1007L, opened.getLongExtra("intent_key_news_id", 0))
        assertEquals(7L, opened.getLongExtra("intent_key_news_auto_id", 0))
        assertEquals(3, opened.getIntExtra("INTENT_KEY_FROM", 0))
        assertTrue(!activity.isFinishing)
    }
}
