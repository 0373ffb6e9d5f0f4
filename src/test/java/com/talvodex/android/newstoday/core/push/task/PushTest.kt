package com.talvodex.android.newstoday.core.push.task

import app.news.repository.NewsRepository
import app.news.repository2.MMKVWeatherRepository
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
import android.content.ComponentName
import android.content.IntentFilter
import android.speech.tts.TextToSpeech
import app.detail.cover.AppDispatchers
import app.detail.cover.MmkvStore
import app.location.CityLocator
import app.news.api.UserSession
import com.talvodex.android.newstoday.model.City
import kotlinx.coroutines.launch
import app.notification.NotificationHelper
import app.notification.PushIntentFactory
import app.push.click.NormalPushActivity
import app.push.receiver.TtsPushReceiver
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.service.NotificationService
import org.robolectric.shadows.ShadowTextToSpeech
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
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
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.AppDriver
import start.FullScreenNoticesAllowed
import start.idleUntil
import java.util.SimpleTimeZone
import java.util.TimeZone

/**
 * News pushes: the periodic PushWorker as WorkManager runs it, a push message delivered to the
 * app's messaging service, the news pop-up and the weather page their full-screen intents open.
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
        // It shows the story's text as the lists give it, not the whole text's markup.
        val shown = shadowOf(manager).allNotifications.flatMap { n: Notification ->
            listOfNotNull(n.contentView, n.bigContentView).mapNotNull {
                it.apply(app, null).findViewById<TextView>(R.id.tv_content)?.text?.toString()
            }
        }
        assertTrue(shown.toString(), shown.isNotEmpty() && shown.all { it.isNotBlank() && '<' !in it })

        atLocalHour(3)
        MMKV.defaultMMKV().removeValueForKey("last_normal_push_show_time")
        deliver(1022)
        idleUntil(3_000) { false }
        assertTrue(1022L !in pushedNews())
    }

    @Test
    @Config(shadows = [FullScreenNoticesAllowed::class])
    fun aPushsFullScreenIntentShowsItsNewsPopupAndATapOpensIt() {
        runBlocking { NewsDb.getInstance(app).newsDao().deleteNewsById(1025) }
        deliver(1025)
        val posted = {
            manager.activeNotifications.firstOrNull {
                it.notification.contentIntent?.let { tap -> shadowOf(tap).savedIntent.getLongExtra(MainActivity.KEY_NEWS_ID, 0) } == 1025L
            }
        }
        assertTrue(idleUntil { posted() != null })
        val pushed = posted()!!
        val title = runBlocking { NewsDb.getInstance(app).newsDao().findExistingNews(1025) }!!.title
        // Over the lock screen the system starts the notification's full-screen intent: the pop-up.
        val intent = shadowOf(pushed.notification.fullScreenIntent).savedIntent
        val popup = Robolectric.buildActivity(NormalPushActivity::class.java, intent).setup().get()
        assertTrue(idleUntil { popup.findViewById<TextView>(R.id.tv_title)?.text?.toString() == title })
        val card = popup.findViewById<android.view.View>(R.id.lly_body)!!
        val time = android.os.SystemClock.uptimeMillis()
        card.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, opened.component?.className)
        assertEquals(1025L, opened.getLongExtra(MainActivity.KEY_NEWS_ID, 0))
        assertTrue(popup.isFinishing)
        // The pop-up clears the notification it came with.
        assertTrue(manager.activeNotifications.none { it.id == pushed.id })
    }

    @Test
    @Config(shadows = [FullScreenNoticesAllowed::class])
    fun weatherPushesOpenTheWeatherPageOverTheLockScreen() {
        // The reader picks Seattle: stored and sent to the server, so a later sign-in keeps it.
        val seattle = City("United States", "US", 47.6211, -122.3244, "Seattle", "Washington", "Seattle", "Washington", "", "98101", "1840021117")
        CityLocator.saveCurrentCity(true, seattle, true)
        assertTrue(idleUntil { UserSession.getUser()?.serviceCityId == seattle.serviceCityId })
        CityLocator.saveCurrentCity(true, seattle, false) // a sign-in meanwhile may have stored the older city
        MMKV.defaultMMKV().removeValueForKey("last_weather_push_show_date")
        val page = { push: suspend () -> Unit ->
            manager.cancel(10005)
            AppDispatchers.appScope.launch { push() }
            assertTrue(idleUntil { shadowOf(manager).getNotification(10005) != null })
            val intent = shadowOf(shadowOf(manager).getNotification(10005).fullScreenIntent).savedIntent
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<android.app.Activity>
            val activity = Robolectric.buildActivity(cls, intent).setup().get()
            val text = { id: Int -> activity.findViewById<TextView>(id)!!.text.toString() }
            assertTrue(idleUntil { text(R.id.tv_cur_tem_value).isNotEmpty() })
            assertEquals("Seattle", text(R.id.tv_location))
            assertEquals("14", text(R.id.tv_cur_tem_value))
            text(R.id.tv_title)
        }
        // Daytime: today's weather; in the evening: the forecast.
        assertEquals(app.getString(R.string.App_Today_Weather), page { PushNotifyTask.instance.pelvaNor.todayPelvaNor() })
        assertEquals(app.getString(R.string.App_Weather_Title), page { PushNotifyTask.instance.pelvaNor.futurePelvaNor() })

        // A forecast of fewer than five days posts nothing: the shown push stays, and the day's
        // weather push may still go out.
        MMKV.defaultMMKV().removeValueForKey("last_weather_push_show_date")
        val short = AppDispatchers.appScope.launch {
            val weather = MMKVWeatherRepository.getWeather()!!
            val days = weather.nextList
            weather.nextList = days!!.take(3)
            PushNotifyTask.instance.pelvaNor.futurePelvaNor()
            weather.nextList = days
        }
        assertTrue(idleUntil { short.isCompleted })
        assertNotNull(shadowOf(manager).getNotification(10005))
        assertNull(MMKV.defaultMMKV().decodeString("last_weather_push_show_date"))
    }

    /** A 2x2 picture, so that the cover loads without the network. */
    private val picture = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAIAAAACCAIAAAD91JpzAAAAEUlEQVR4nGP4z8AARGDiPwMAHfAD/aAzCYkAAAAASUVORK5CYII="

    @Test
    fun residentServiceRefreshPostsTheNewestResidentNewsAs10001() {
        Thread.sleep(400) // the refresh broadcast is dropped within 300 ms of another tap (shared window)
        val newest = News().apply {
            newsId = 900_090; title = "Resident story"; imgUrl = picture; publishTime = System.currentTimeMillis() / 1000 + 3600
        }
        runBlocking { NewsRepository(NewsDb.getInstance(app)).addPushNews(1, listOf(newest)) }
        // The service shows the tap-to-refresh notification, then its refresh broadcast reaches
        // ResidentRefreshReceiver (as the manifest declares it), which loads the server's resident
        // news and replaces 10001 with the newest one.
        Robolectric.buildService(NotificationService::class.java).create().startCommand(0, 1)
        val shown = { shadowOf(manager).getNotification(10001)?.extras?.getCharSequence(Notification.EXTRA_TITLE)?.toString() }
        assertTrue(idleUntil { shown() == "Resident story" })
        val tap = shadowOf(shadowOf(manager).getNotification(10001).contentIntent).savedIntent
        assertEquals(900_090L, tap.getLongExtra(MainActivity.KEY_NEWS_ID, 0))
    }

    @Test
    fun ttsPlaySpeaksTheTitleAndNextMovesToTheNextNews() {
        // The speech engine the player asks for (Google's), speaking US English.
        val engine = ComponentName("com.google.android.tts", "com.google.android.tts.service.GoogleTTSService")
        shadowOf(app.packageManager).addServiceIfNotPresent(engine)
        shadowOf(app.packageManager).addIntentFilterForService(engine,
            IntentFilter(TextToSpeech.Engine.INTENT_ACTION_TTS_SERVICE).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        ShadowTextToSpeech.addLanguageAvailability(Locale.US)
        Thread.sleep(1100) // play and next are dropped within 1 s of another tap (shared window)

        // The play button of the listen notification, for the news the reader has open.
        TtsPushReceiver.pendingNews = News().apply { newsId = 900_071; title = "Listen story" }
        PushIntentFactory.ttsPlayIntent(app).send()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val tts = ShadowTextToSpeech.getLastTextToSpeechInstance()
        shadowOf(tts).onInitListener.onInit(TextToSpeech.SUCCESS) // the engine is ready
        assertTrue(idleUntil { shadowOf(tts).spokenTextList.isNotEmpty() })
        assertEquals("Listen story", shadowOf(tts).spokenTextList[0])

        // Next: nothing else is stored, so the player fetches the newest news and reads the first.
        Thread.sleep(1100)
        PushIntentFactory.ttsNextIntent(app).send()
        assertTrue(idleUntil { shadowOf(tts).spokenTextList.size > 1 })
        val next = shadowOf(tts).spokenTextList[1]
        val stored = runBlocking { NewsDb.getInstance(app).newsDao().getHeadlinesNews() }
        assertEquals(stored.first().title, next)
        // Once the title is under way (the engine stand-in starts each utterance it is given) the
        // story's paragraphs follow, as its text, without markup.
        assertTrue(idleUntil { shadowOf(tts).spokenTextList.size > 2 })
        val body = shadowOf(tts).spokenTextList.drop(2)
        assertTrue(body.toString(), body.none { it.contains('<') })
        assertTrue(900_071L in TtsPushReceiver.historyIds)
        // The engine goes away and the player is closed, so nothing of it is left for later tests.
        tts.shutdown()
        idleUntil(1_500) { false }
        app.sendBroadcast(TtsPushReceiver.buildStopIntent())
        idleUntil(500) { false }
        TtsPushReceiver.ttsReady = false // a later play starts a new engine, as in a new process
    }

    @Test
    fun concurrentPushesOfOneGroupGetDistinctIds() {
        // Every id of group 1 is free again, as after the user cleared its notifications.
        (20005..20008).forEach { NotificationHelper.cancelAndRecord(it, 1) }
        val start = CountDownLatch(1)
        val threads = Executors.newFixedThreadPool(4)
        val pushes = (1..4).map { i ->
            threads.submit {
                start.await()
                val news = News().apply { newsId = 1060L + i; title = "Group story $i"; pushGroup = 1 }
                NotificationHelper.showNewsNotification(app, news, null, false)
            }
        }
        start.countDown()
        pushes.forEach { it.get() }
        threads.shutdown()
        val byId = manager.activeNotifications.filter { it.id in 20005..20008 }
            .associate { it.id to shadowOf(it.notification.contentIntent).savedIntent.getLongExtra(MainActivity.KEY_NEWS_ID, 0) }
        assertEquals(setOf(1061L, 1062L, 1063L, 1064L), byId.values.toSet())
    }

    @Test
    fun aPaperIsPushedOncePerDay() {
        // Noon: the morning paper's window has passed; none went out today.
        MmkvStore.remove(PaperState.KEY_MORNING_DATE)
        val runBackgroundWorker = {
            val request = OneTimeWorkRequestBuilder<BackgroundWorker>().build()
            WorkManager.getInstance(app).enqueue(request)
            assertTrue(idleUntil { WorkManager.getInstance(app).getWorkInfoById(request.id).get()?.state == WorkInfo.State.SUCCEEDED })
        }
        val paperSent = { MMKV.defaultMMKV().decodeLong("last_morning_paper_push_show_time", 0L) }
        MMKV.defaultMMKV().encode("last_morning_paper_push_show_time", 0L)
        runBackgroundWorker()
        assertTrue(idleUntil { paperSent() != 0L && pushedNews().isNotEmpty() })
        val pushed = pushedNews().size

        // Later the same day, with the gap between pushes over, the stored date keeps it from going out again.
        MMKV.defaultMMKV().removeValueForKey("last_normal_push_show_time")
        MMKV.defaultMMKV().encode("last_morning_paper_push_show_time", 0L)
        runBackgroundWorker()
        idleUntil(2_000) { false }
        assertEquals(0L, paperSent())
        assertEquals(pushed, pushedNews().size)
    }
}
