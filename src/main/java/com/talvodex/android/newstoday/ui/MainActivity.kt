package com.talvodex.android.newstoday.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.mainevents.FcmTokenCheckCoroutine
import app.mainevents.LocationModifyHandler
import app.mainevents.NoticeBadgeObserver
import app.mainevents.RecreateCoroutine
import app.mainevents.SwitchNavBottomHandler
import app.newsdetail.NewsDetailLauncher
import app.ui.callbacks.NewsViewModel
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.core.eventbus.LocationModifyOpenEvent
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeEvent
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import com.talvodex.android.newstoday.core.eventbus.SwitchNavBottomEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.ActivityMainBinding
import eventbus.observeEvent
import kotlinx.coroutines.launch

/**
 * The main screen: the home tabs (home feed, local, notices, me) above the bottom navigation.
 * Each tab's fragment is made the first time its tab is picked and kept (shown and hidden) after
 * that; its tag is its class name. Intents from notifications and pushes carry where they came
 * from ([KEY_FROM_TYPE]) and the news or push to open.
 */
class MainActivity : BaseActivity<ActivityMainBinding>() {

    /** Class name of the tab fragment on screen. */
    var currentFragmentName: String = ""

    /** True between onStop and onStart. */
    var isStopped = false

    /** Whether the local tab may be picked (see NewLocalNewsHandler). */
    var localTabEnabled = true

    /** True while a push-opened article is still being fetched to be shown. */
    var fcmPending = false

    private val newsVm: NewsViewModel by viewModels()

    override fun createBinding(parent: ViewGroup?): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
    }

    override fun loadData() {
        showTab(binding.bottomNavigation.selectedItemId)
        observeEvent<SwitchNavBottomEvent>(onReceived = SwitchNavBottomHandler(this))
        observeEvent<NoticeBadgeEvent>(onReceived = NoticeBadgeObserver(this))
        observeEvent<LocationModifyOpenEvent>(onReceived = LocationModifyHandler(this))
        observeEvent<RestartAppCommand> { lifecycleScope.launch { RecreateCoroutine(this@MainActivity).run() } }
        lifecycleScope.launch { FcmTokenCheckCoroutine().run() }
        openIntentNews(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openIntentNews(intent)
    }

    /** A notification that carries a news (createIntent(type, news)) opens that news over this screen. */
    private fun openIntentNews(intent: Intent?) {
        val newsId = intent?.getLongExtra(KEY_NEWS_ID, 0L) ?: 0L
        if (newsId == 0L) {
            return
        }
        val newsAutoId = intent?.getLongExtra(KEY_NEWS_AUTO_ID, 0L) ?: 0L
        intent?.removeExtra(KEY_NEWS_ID)
        NewsDetailLauncher.startDetailActivity(this, newsAutoId, newsId, intent?.getIntExtra(KEY_FROM_TYPE, 0), null, null)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    /** The news view model the home tabs share with this screen. */
    fun newsViewModel(): NewsViewModel = newsVm

    /** The city changed elsewhere: the weather and local news of the old city no longer apply. */
    fun onLocationChanged() {
        newsViewModel().onLocationChanged()
    }

    /** True while the screen was opened from a push whose article is still to be shown. */
    fun isShowingPushDetail(): Boolean = fcmPending

    /** Shows the fragment of the tab, making it the first time; the others are hidden. */
    private fun showTab(itemId: Int) {
        val name = TAB_FRAGMENTS[itemId] ?: return
        if (name == currentFragmentName) {
            return
        }
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        fm.findFragmentByTag(currentFragmentName)?.let { transaction.hide(it) }
        val shown = fm.findFragmentByTag(name)
        if (shown != null) {
            transaction.show(shown)
        } else {
            transaction.add(R.id.main_content, createTabFragment(name), name)
        }
        transaction.commitNow()
        currentFragmentName = name
    }

    /** The tab's fragment; an empty page while that fragment is not part of the app. */
    private fun createTabFragment(name: String): Fragment = try {
        supportFragmentManager.fragmentFactory.instantiate(classLoader, name)
    } catch (e: Fragment.InstantiationException) {
        e.toString()
        Fragment()
    }

    companion object {
        /** Where the screen was opened from (3 push pop-up, 5/6 weather notice, 10003 notice push ...). */
        const val KEY_FROM_TYPE = "ex_key_from_type"
        const val KEY_NEWS_AUTO_ID = "intent_key_news_auto_id"
        const val KEY_NEWS_ID = "intent_key_news_id"
        const val KEY_PUSH_ID = "intent_key_push_id"
        const val KEY_PUSH_FROM = "intent_key_push_from"
        const val KEY_FROM = "intent_key_from"
        const val KEY_NOTIFY_ID = "intent_key_notify_id"
        const val KEY_CHANNEL_ID = "intent_key_channel_id"
        const val KEY_FROM_FCM = "intent_key_from_fcm"

        /** Tab (menu item) to the class name of its fragment. */
        private val TAB_FRAGMENTS = mapOf(
            R.id.navigation_news to "app.ui.callbacks.HomeDailyFragment",
            R.id.navigation_local to "app.ui.callbacks.LocalFragment",
            R.id.navigation_notice to "com.talvodex.android.newstoday.ui.home.NoticeFragment",
            R.id.navigation_me to "app.ui.callbacks.MeFragment",
        )

        private fun baseIntent(context: Context, fromType: Int): Intent =
            Intent(context, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                .putExtra(KEY_FROM_TYPE, fromType)

        /** Opens [news] picked on the home tab [tab] ("Home", "Local"). */
        @JvmStatic
        fun openFromTab(activity: MainActivity, news: News, tab: String) {
            NewsDetailLauncher.startDetailActivity(activity, news.id, news.newsId, null, null, tab)
        }

        /** Opens the main screen from a notification of the kind [fromType]. */
        @JvmStatic
        fun createIntent(fromType: Int, fromFcm: Boolean): Intent =
            baseIntent(NewsApplication.getInstance(), fromType).putExtra(KEY_FROM_FCM, fromFcm)

        /** Opens the main screen and then the article [news]. */
        @JvmStatic
        fun createIntent(fromType: Int, news: News): Intent =
            baseIntent(NewsApplication.getInstance(), fromType)
                .putExtra(KEY_NEWS_AUTO_ID, news.id)
                .putExtra(KEY_NEWS_ID, news.newsId)

        /** Opens the main screen from a local push of [channelId], reported as [from]. */
        @JvmStatic
        fun createIntent(fromType: Int, channelId: String?, from: String?): Intent =
            baseIntent(NewsApplication.getInstance(), fromType)
                .putExtra(KEY_CHANNEL_ID, channelId)
                .putExtra(KEY_FROM, from)

        /** Opens the main screen from a server push [pushId] shown as notification [notifyId]. */
        @JvmStatic
        fun createPushIntent(from: String?, pushId: String?, notifyId: Int, channelId: String?): Intent =
            baseIntent(NewsApplication.getInstance(), notifyId)
                .putExtra(KEY_FROM_FCM, true)
                .putExtra(KEY_FROM, from)
                .putExtra(KEY_PUSH_ID, pushId)
                .putExtra(KEY_NOTIFY_ID, notifyId)
                .putExtra(KEY_CHANNEL_ID, channelId)

        /** Starts the main screen from a push pop-up; the push's article opens there. */
        @JvmStatic
        fun startActivityFromPush(activity: Activity, pushId: String?, pushFrom: String?, from: String?) {
            activity.startActivity(
                baseIntent(activity, 0)
                    .putExtra(KEY_FROM_FCM, true)
                    .putExtra(KEY_PUSH_ID, pushId)
                    .putExtra(KEY_PUSH_FROM, pushFrom)
                    .putExtra(KEY_FROM, from)
            )
        }
    }
}
