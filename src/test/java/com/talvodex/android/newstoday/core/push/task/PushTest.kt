package com.talvodex.android.newstoday.core.push.task

import app.news.repository.NewsRepository
import app.splash.SplashViewModel
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.widget.TextView
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.push.click.NormalPushActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.service.FCMService
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.idleUntil
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * News pushes: the periodic PushWorker as WorkManager runs it, a push message delivered to the
 * app's messaging service, and the news pop-up.
 */
@RunWith(RobolectricTestRunner::class)
class PushTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val manager get() = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private val savedZone = TimeZone.getDefault()

    @Before
    fun setUp() {
        AppDriver.startServer()
        val splash = SplashViewModel()
        splash.loadUser()
        assertTrue(idleUntil { splash.ready.value == true })
        atLocalHour(12)
        MMKV.defaultMMKV().removeValueForKey("last_normal_push_show_time")
        // WorkManager lives as long as the test process: drop work that earlier app starts scheduled.
        WorkManager.getInstance(app).cancelAllWork().result.get()
        com.talvodex.android.newstoday.AppConfig.pendingNewsId = null
    }

    @After
    fun restoreClock() {
        TimeZone.setDefault(savedZone)
    }

    /** Makes the local time of day [hour]:30 by choosing the time zone. */
    private fun atLocalHour(hour: Int) {
        val day = 24 * 3600_000L
        var offset = ((hour * 3600_000L + 1800_000L - System.currentTimeMillis() % day) % day + day) % day
        if (offset > day / 2) offset -= day
        TimeZone.setDefault(SimpleTimeZone(offset.toInt(), "test"))
    }

    /** The news each posted news notification opens, by notification. */
    private fun pushedNews(): List<Long> = shadowOf(manager).allNotifications.mapNotNull { n: Notification ->
        n.contentIntent?.let { shadowOf(it).savedIntent.getLongExtra(MainActivity.KEY_NEWS_ID, 0) }?.takeIf { it != 0L }
    }

    private fun runPushWorker() {
        val request = OneTimeWorkRequestBuilder<PushWorker>().build()
        val work = WorkManager.getInstance(app)
        work.enqueue(request)
        assertTrue(idleUntil { work.getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED })
    }

    @Test
    fun pushWorkerPostsOneNewsWhenAllowedAndNothingWhenNotificationsAreOff() {
        PushWorker.initialized = true // not the first run of the process
        NewsApplication.isInForeground = true

        shadowOf(manager).setNotificationsEnabled(false)
        runPushWorker()
        idleUntil(2_000) { false }
        assertTrue(shadowOf(manager).allNotifications.isEmpty())

        shadowOf(manager).setNotificationsEnabled(true)
        runPushWorker()
        assertTrue(idleUntil { pushedNews().isNotEmpty() })
        idleUntil(2_000) { false }
        // One news push per round (the others wait for the minimum gap), for a news now marked pushed.
        assertEquals(1, pushedNews().size)
        val stored = runBlocking { NewsDb.getInstance(app).newsDao().findExistingNews(pushedNews()[0]) }
        assertEquals(1, stored!!.pushShown)
    }

    private fun deliver(newsId: Long) {
        val message = Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
            .putExtra("news_id", newsId.toString())
            .putExtra("group", "1")
        Robolectric.buildService(FCMService::class.java, message).create().startCommand(0, 1)
    }

    @Test
    fun pushMessageBecomesANotificationExceptInQuietHours() {
        // The stored news outlive a test: these two must not be marked as pushed already.
        runBlocking { NewsDb.getInstance(app).newsDao().run { deleteNewsById(1021); deleteNewsById(1022) } }
        deliver(1021)
        assertTrue(idleUntil { 1021L in pushedNews() })

        atLocalHour(3)
        MMKV.defaultMMKV().removeValueForKey("last_normal_push_show_time")
        deliver(1022)
        idleUntil(3_000) { false }
        assertTrue(1022L !in pushedNews())
    }

    @Test
    fun newsPopupShowsItsNewsAndATapOpensIt() {
        val news = runBlocking {
            val repository = NewsRepository(NewsDb.getInstance(app))
            repository.addPushNews(0, listOf(com.talvodex.android.newstoday.model.News().apply {
                newsId = 1025; title = "Pop-up story"
            }))
            repository.getNewsByNewsId(1025)!!
        }
        val intent = Intent(app, NormalPushActivity::class.java)
            .putExtra("intent_key_news", news.newsId)
            .putExtra("intent_key_push_id", 7)
        val popup = Robolectric.buildActivity(NormalPushActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { popup.findViewById<TextView>(R.id.tv_title)?.text?.toString() == "Pop-up story" })
        val card = popup.findViewById<android.view.View>(R.id.lly_body)!!
        val time = android.os.SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(1025L, opened.getLongExtra(MainActivity.KEY_NEWS_ID, 0))
        assertTrue(popup.isFinishing)
    }
}
