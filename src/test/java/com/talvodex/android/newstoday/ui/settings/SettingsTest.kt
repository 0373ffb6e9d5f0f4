package com.talvodex.android.newstoday.ui.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.localnews.LocalNewsFragment
import app.location.CityLocator
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.ui.callbacks.LoginViewModel
import app.ui.callbacks.MeFragment
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.UpdateCityReq
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.settings.guide.autostart.HWAutoStartGuideActivity
import com.talvodex.android.newstoday.ui.settings.guide.autostart.OppoAutoStartGuideActivity
import com.talvodex.android.newstoday.ui.splash.NewGuideCountryActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import start.AppDriver
import start.idleUntil
import start.drawnRows
import start.shownTexts

/** The settings reached from the Me tab (and the screens they open), against the news server stand-in. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    private val opened = ArrayList<ActivityController<out Activity>>()

    /** Builds and shows an activity; it is closed after the test (no screen outlives its test). */
    private fun <T : Activity> open(cls: Class<T>, intent: Intent? = null): ActivityController<T> =
        (if (intent == null) Robolectric.buildActivity(cls) else Robolectric.buildActivity(cls, intent)).setup().also { opened.add(it) }

    @After
    fun closeScreens() {
        opened.reversed().forEach { c -> if (!c.get().isDestroyed) runCatching { c.pause().stop().destroy() } }
        shadowOf(Looper.getMainLooper()).idle()
        // The server keeps the reader (the same guest in every test): a language chosen here goes back to English.
        runCatching { kotlinx.coroutines.runBlocking { UserApiHolder.request { updateUserInfo(hashMapOf("app_lang" to "en")) } } }
    }

    @Before
    fun setUp() {
        AppDriver.startServer()
        MMKV.defaultMMKV().encode("key_select_country", "US")
        MMKV.defaultMMKV().encode("user_language", "en")
    }

    private fun openMe(): Pair<MainActivity, MeFragment> {
        val main = open(MainActivity::class.java).get()
        main.binding.bottomNavigation.selectedItemId = R.id.navigation_me
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.findFragmentByTag(main.currentFragmentName) as MeFragment
    }

    /** Starts the activity the app asked for last, as the system would. */
    private fun <T : Activity> follow(cls: Class<T>): T {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return open(cls, intent).get()
    }

    private fun Fragment.descendants(): List<Fragment> =
        childFragmentManager.fragments.flatMap { listOf(it) + it.descendants() }

    private fun RecyclerView.clickRow(text: String) {
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); (0 until childCount).any { getChildAt(it).findText(text) } }
        (0 until childCount).map { getChildAt(it) }.first { it.findText(text) }.performClick()
    }

    private fun View.findText(text: String): Boolean = when (this) {
        is android.widget.TextView -> this.text.toString() == text
        is android.view.ViewGroup -> (0 until childCount).any { getChildAt(it).findText(text) }
        else -> false
    }

    /** A city search with no match shows only the "no match" report row. */
    @Test
    fun citySearchWithNoMatchShowsTheEmptyState() {
        val main = Robolectric.buildActivity(MainActivity::class.java).get()
        val intent = CitySearchActivity.createIntent(main, 2, "Zzyzxqq")
        val search = open(CitySearchActivity::class.java, intent).get()
        val list = search.binding.rvCityList
        assertTrue(idleUntil { list.adapter!!.itemCount > 0 && list.childCount > 0 })
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(R.layout.item_search_city_report, list.adapter!!.getItemViewType(0))
        assertTrue(list.getChildAt(0).findText(app.getString(R.string.App_NoMatchCity3)))
    }

    /** Turning sound and vibration off is kept on the user and sent to the server when the screen stops. */
    @Test
    fun notificationTypeOffIsStoredAndSent() {
        val controller = open(
            NewsNotificationSettingsActivity::class.java,
            Intent(app, NewsNotificationSettingsActivity::class.java).putExtra("from", "Me")
        )
        val screen = controller.get()
        screen.binding.switchSound.isChecked = true
        screen.binding.switchSound.isChecked = false
        assertEquals(0, screen.user!!.soundVibration)
        controller.pause().stop()
        assertTrue(idleUntil {
            kotlinx.coroutines.runBlocking { UserApiHolder.request { fetchUserInfo() } }
                .response?.data?.user?.soundVibration == 0
        })
    }

    /** Me -> preferences: categories join the chosen ones in the order tapped, sent so on leaving and kept on the reader. */
    @Test
    fun chosenCategoriesAreSentInTheOrderChosen() {
        val (_, me) = openMe()
        me.binding!!.menuPreference.performClick()
        val controller = open(PreferenceSettingsActivity::class.java, shadowOf(app).nextStartedActivity)
        val list = controller.get().binding.contentList
        list.clickRow("Politics")
        list.clickRow("National")
        controller.get().finish()
        controller.pause().stop().destroy()
        assertTrue(idleUntil {
            kotlinx.coroutines.runBlocking { UserApiHolder.request { fetchUserInfo() } }
                .response?.data?.user?.preferenceCategories.orEmpty().takeLast(2) == listOf(103, 101)
        })
        assertTrue(idleUntil { UserSession.getPreferenceCategories().orEmpty().takeLast(2) == listOf(103, 101) })
    }

    /** Clear cache (Me tab) empties the stored news. */
    @Test
    fun clearCacheEmptiesTheNewsTable() {
        val (_, me) = openMe()
        val dao = NewsDb.getInstance(app).newsDao()
        kotlinx.coroutines.runBlocking {
            dao.saveNews(com.talvodex.android.newstoday.model.News().apply { newsId = 5001; title = "kept"; type = "headlines" })
        }
        assertTrue(kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getAllNewsList() }.isNotEmpty())
        me.binding!!.menuClearCache.performClick()
        assertTrue(idleUntil { me.viewModel.clearCacheResult.value == true })
        // (The open home tab may store its feed again right after: the stored story is what must be gone.)
        assertTrue(kotlinx.coroutines.runBlocking(kotlinx.coroutines.Dispatchers.IO) { dao.getAllNewsList() }.none { it.newsId == 5001L })
    }

    /** Log out (Me tab) forgets the signed-in account and goes on as a new guest. */
    @Test
    fun logOutSignsTheUserOut() {
        val login = LoginViewModel()
        login.login(com.talvodex.android.newstoday.ui.login.EventManager.LOGIN_METHOD_GOOGLE, "google-token", "settings.reader@example.org")
        assertTrue(idleUntil { login.loginResult.value == true })
        val signedIn = UserSession.getUser()!!.id
        val (_, me) = openMe()
        assertEquals(View.VISIBLE, me.binding!!.menuLogout.visibility)
        me.binding!!.menuLogout.performClick()
        assertTrue(idleUntil { me.viewModel.logoutResult.value == true })
        assertNull(MMKV.defaultMMKV().decodeString("third_auth_key"))
        assertNotEquals(signedIn, UserSession.getUser()?.id)
        assertEquals(View.GONE, me.binding!!.menuLogout.visibility)
    }

    /** The auto-start guide's button opens this app's system settings page and closes the guide. */
    @Test
    fun autoStartGuideButtonSendsTheSettingsIntent() {
        val intent = Intent(app, OppoAutoStartGuideActivity::class.java).putExtra("intent_from", "Me")
        val guide = open(OppoAutoStartGuideActivity::class.java, intent).get()
        guide.binding.btnGot.performClick()
        val sent = shadowOf(guide).nextStartedActivityForResult.intent
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, sent.action)
        assertEquals("package:${app.packageName}", sent.dataString)
        assertTrue(guide.isFinishing)
    }

    /** The Huawei guide shows its tip above the "Got it" button, which opens the phone's start-up settings and closes the guide. */
    @Test
    fun huaweiGuideShowsItsTipAndGotItActs() {
        val intent = Intent(app, HWAutoStartGuideActivity::class.java).putExtra("intent_from", "Me")
        val guide = open(HWAutoStartGuideActivity::class.java, intent).get()
        val tip = guide.findViewById<android.widget.TextView>(R.id.tv_tip1)!!.text.toString()
        assertTrue(tip, tip.contains(app.getString(R.string.App_Name)))
        val button = guide.findViewById<android.widget.TextView>(R.id.btn_got)!!
        assertEquals(app.getString(R.string.App_Got_It), button.text.toString())
        button.performClick()
        assertEquals("com.huawei.systemmanager", shadowOf(guide).nextStartedActivityForResult.intent.component?.packageName)
        assertTrue(guide.isFinishing)
    }

    /** Taps the Me tab of the main screen the driver shows, then the page's location row: the city list, rows drawn. */
    private fun AppDriver.openLocation(): LocationActivity {
        val main = current as MainActivity
        main.findViewById<View>(R.id.navigation_me)!!.performClick()
        step(100)
        (main.supportFragmentManager.findFragmentByTag(main.currentFragmentName) as MeFragment).binding!!.menuLocation.performClick()
        assertTrue(runUntil(5_000) { current is LocationActivity })
        val rows = (current as LocationActivity).binding.rvCityList
        assertTrue(runUntil(5_000) { rows.childCount > 0 })
        return current as LocationActivity
    }

    /**
     * From the launcher, Me -> location -> the current-location row -> guide -> Español -> Get
     * started: Español is the reader's language on the server; back on the Me page, the location
     * row names the city the guide set (also once the app has taken the city of the reader's
     * profile), and the guide opened again shows Español.
     * The reader starts in New York on the server, so a profile kept from the start would show it.
     */
    @Test
    fun afterALanguageChangeTheCityAndTheLanguageAreShown() {
        kotlinx.coroutines.runBlocking {
            UserApiHolder.request { updateCity(UpdateCityReq("US", "New York,New York", "New York,New York", "40.6943", "-73.9249", "1840034016")) }
        }
        val driver = AppDriver()
        driver.launch()
        assertTrue(driver.runUntil(20_000) { driver.current is MainActivity })
        val location = driver.openLocation()
        location.binding.rvCityList.getChildAt(0).findViewById<View>(R.id.location_ll)!!.performClick()
        assertTrue(driver.runUntil(5_000) { driver.current is NewGuideCountryActivity })
        val guide = driver.current as NewGuideCountryActivity
        Thread.sleep(600) // the app drops a tap within 500 ms of the last one
        guide.binding.selectLanguage.performClick()
        val languages = shadowOf(app).latestPopupWindow.contentView as android.view.ViewGroup
        (0 until languages.childCount).map { languages.getChildAt(it) }.first { it.findText(app.getString(R.string.App_Language_Es)) }.performClick()
        Thread.sleep(600)
        guide.binding.actionIn.performClick()
        assertTrue(driver.runUntil(30_000) { guide.isDestroyed && driver.current is MainActivity })
        assertTrue(driver.runUntil(5_000) {
            kotlinx.coroutines.runBlocking { UserApiHolder.request { fetchUserInfo() } }.response?.data?.user?.appLanguage == "es"
        })
        // The location the first visit asked for gets no fix here: 5 s on, the city of the
        // reader's profile becomes the current one (no longer a city picked by hand).
        idleUntil(10_000) { !CityLocator.isManualLocationUsed() }

        val again = driver.openLocation()
        val row = again.binding.rvCityList.getChildAt(0)
        assertEquals(listOf("Washington", app.getString(R.string.App_USA)), shownTexts(row).take(2))
        row.findViewById<View>(R.id.location_ll)!!.performClick()
        assertTrue(driver.runUntil(5_000) { driver.current is NewGuideCountryActivity })
        val guideAgain = driver.current as NewGuideCountryActivity
        assertEquals(app.getString(R.string.App_Language_Es), guideAgain.binding.currentLanguage.text.toString())
        driver.closeAll()
    }

    /** Picking Spanish stores it on the server and here, and the screen comes back in Spanish, once. */
    @Test
    fun changingLanguageRelabelsTheScreen() {
        val controller = open(SelectLanguageActivity::class.java)
        val screen = controller.get()
        assertEquals("en", screen.resources.configuration.locales[0].language)
        screen.binding.rbEs.performClick()
        assertTrue(idleUntil { MMKV.defaultMMKV().decodeString("user_language") == "es" })
        assertEquals("es", kotlinx.coroutines.runBlocking { UserApiHolder.request { fetchUserInfo() } }.response?.data?.user?.appLanguage)
        assertTrue(idleUntil { controller.get() !== screen })
        val recreated = controller.get()
        idleUntil(1_000) { false }
        assertSame(recreated, controller.get())
        val again = open(SelectLanguageActivity::class.java).get()
        assertEquals("es", again.resources.configuration.locales[0].language)
        assertEquals(again.binding.rbEs.id, again.binding.radioGroup.checkedRadioButtonId)
    }

    /** Manage cities: a followed city tapped away is kept as a recent one, and is listed there again. */
    @Test
    fun unfollowedCityIsListedAmongTheRecentOnes() {
        openMe() // a signed-in reader
        var followed: Boolean? = null
        dalrovio.LocalDalroVioRepository.saveSettings(
            followItems = listOf(com.talvodex.android.newstoday.network.rsp.DalroVioListItem("1840021117", "Seattle", null, 0)),
            callback = { followed = it }
        )
        assertTrue(idleUntil { followed == true })
        val screen = open(LocalDalroVioSettingsActivity::class.java)
        screen.get().binding.dalroVio.clickRow("Seattle")
        screen.pause() // leaving the screen saves both lists
        val recent = { kotlinx.coroutines.runBlocking { UserApiHolder.request { getFollowedCities(hashMapOf("get_history" to 1)) } }.response?.data?.historyList.orEmpty() }
        assertTrue(idleUntil { recent().isNotEmpty() })
        val again = open(LocalDalroVioSettingsActivity::class.java).get()
        assertTrue(idleUntil { again.binding.followedHistoryCity.drawnRows().contains("Seattle") })
        assertTrue(again.binding.dalroVio.drawnRows().isEmpty())
    }

    /** Me -> location: picking a city stores it (and its country), and the Local tab shows its news. */
    @Test
    fun pickedCityIsStoredAndLocalTabFollowsIt() {
        val (main, me) = openMe()
        assertTrue(me.binding!!.menuLocation.width > 0 && me.binding!!.menuLocation.binding.tvTitle.text.isNotEmpty())
        me.binding!!.menuLocation.performClick()
        val location = follow(LocationActivity::class.java)
        location.binding.rvCityList.clickRow("New York")
        assertTrue(location.isFinishing)
        assertEquals("1840034016", CityLocator.getCurrentCity().serviceCityId)
        assertEquals("US", MMKV.defaultMMKV().decodeString("key_select_country"))
        assertTrue(CityLocator.isManualLocationUsed())

        main.binding.bottomNavigation.selectedItemId = R.id.navigation_local
        val local = main.supportFragmentManager.findFragmentByTag(main.currentFragmentName)!!
        val newsIds = {
            local.descendants().filterIsInstance<LocalNewsFragment>().firstOrNull()?.adapter?.currentList.orEmpty()
                .filterIsInstance<NewsModel.CommonNewsItem>().map { it.news.newsId }
        }
        assertTrue(idleUntil { newsIds().isNotEmpty() })
        assertTrue(newsIds().toString(), newsIds().all { it in setOf(1071L, 1072L, 1073L, 1074L, 1075L, 1076L, 1119L) })
    }
}
