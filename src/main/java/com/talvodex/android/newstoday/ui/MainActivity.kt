package com.talvodex.android.newstoday.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.detail.cover.NoticeManager2
import app.mainevents.AddDialogsCoroutine
import app.mainevents.DeepLinkHandler
import app.mainevents.DeepLinkObserver
import app.mainevents.DetailObserver
import app.mainevents.FcmPushCoroutine
import app.mainevents.FcmTokenCheckCoroutine
import app.mainevents.InAppUpdateResultObserver
import app.mainevents.InstallUpdateListener
import app.mainevents.NewLocalNewsHandler
import app.mainevents.NoticeBadgeRefreshObserver
import app.mainevents.SearchObserver
import app.ui.callbacks.checkDeepLinkCoroutine
import com.talvodex.android.newstoday.model.deeplink.DeepLinkData
import app.mainevents.RefreshEndHandler
import app.mainevents.RefreshResetHandler
import app.mainevents.ShortcutObserver
import app.mainevents.SubscribeEventHandler
import app.mainevents.UpdateEventCoroutine
import app.mainevents.VersionCheckCompleteListener
import app.mainevents.VersionCheckFailureListener
import app.news.api.UserApiHolder
import app.pop.DeepLinkNewsPop
import app.pop.RecommendNewsPop
import app.ui.callbacks.HomeDailyFragment
import app.ui.callbacks.LocalFragment
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.talvodex.android.newstoday.core.eventbus.AddAppShortCutEvent
import com.talvodex.android.newstoday.core.eventbus.LoadDeepLink
import com.talvodex.android.newstoday.core.eventbus.NewLocalNewsEvent
import com.talvodex.android.newstoday.core.eventbus.NoticeBadgeRefreshEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshEndEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshResetEvent
import com.talvodex.android.newstoday.core.eventbus.SubscribeEvent
import com.talvodex.android.newstoday.network.rsp.UpdateVersion
import com.talvodex.android.newstoday.network.rsp.VersionResp
import com.tencent.mmkv.MMKV
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ui.dialog.InstallDialogFragment
import ui.dialog.UpdateGuide
import util.GsonUtil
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

    /** The deep-link news pop-up over the home tab (see DeepLinkHandler). */
    var deepLinkPopup: DeepLinkNewsPop? = null

    /** The recommended-news pop-up; its deep-link news gives way to the deep-link pop-up's. */
    var recommendPop: RecommendNewsPop? = null

    /** Guide dialogs of this screen (the update guide), shown one at a time. */
    val dialogs = NoticeManager2()

    /** Play in-app update: the store's manager and the listener of a flexible download. */
    val appUpdateManager: AppUpdateManager by lazy { AppUpdateManagerFactory.create(this) }
    @JvmField
    var installUpdateListener: InstallStateUpdatedListener? = null

    /** True after the feed of the home or local tab was scrolled down, until its refresh ends. */
    var tabRefreshPending = false

    /** The home tab's fragment; only asked for while it is the tab on screen. */
    val homeDailyFragment: HomeDailyFragment
        get() = supportFragmentManager.findFragmentByTag(HomeDailyFragment::class.java.name) as HomeDailyFragment

    /** The local tab's fragment; only asked for while it is the tab on screen. */
    val mainLocalFragment: LocalFragment
        get() = supportFragmentManager.findFragmentByTag(LocalFragment::class.java.name) as LocalFragment

    override fun createBinding(parent: ViewGroup?): ActivityMainBinding =
        ActivityMainBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        binding.bottomNavigation.setOnItemSelectedListener { item ->
            showTab(item.itemId)
            true
        }
        // Tapping the tab on screen again after its feed was scrolled down refreshes that feed.
        binding.bottomNavigation.setOnItemReselectedListener { item ->
            if (tabRefreshPending) {
                when (item.itemId) {
                    R.id.navigation_news -> homeDailyFragment.refreshCurrentTab()
                    R.id.navigation_local -> mainLocalFragment.scrollToTop()
                }
            }
        }
        dialogs.fragmentManager = supportFragmentManager
        dialogs.anchorView = binding.root
        supportFragmentManager.setFragmentResultListener("install_dialog_request_key", this) { _, _ ->
            appUpdateManager.completeUpdate()
        }
    }

    override fun loadData() {
        showTab(binding.bottomNavigation.selectedItemId)
        observeEvent<SwitchNavBottomEvent>(onReceived = SwitchNavBottomHandler(this))
        observeEvent<NoticeBadgeEvent>(onReceived = NoticeBadgeObserver(this))
        observeEvent<LocationModifyOpenEvent>(onReceived = LocationModifyHandler(this))
        observeEvent<RestartAppCommand> { lifecycleScope.launch { RecreateCoroutine(this@MainActivity).run() } }
        observeEvent<LoadDeepLink>(onReceived = DeepLinkHandler(this))
        observeEvent<NewLocalNewsEvent>(onReceived = NewLocalNewsHandler(this))
        observeEvent<NoticeBadgeRefreshEvent>(onReceived = NoticeBadgeRefreshObserver(this))
        observeEvent<RefreshEndEvent>(onReceived = RefreshEndHandler(this))
        observeEvent<RefreshResetEvent>(onReceived = RefreshResetHandler(this))
        observeEvent<AddAppShortCutEvent>(onReceived = ShortcutObserver(this))
        observeEvent<SubscribeEvent>(onReceived = SubscribeEventHandler(this))
        newsVm.deepLinkNews.observe(this, DetailObserver(DeepLinkObserver(this), 0))
        deepLinkPopup = DeepLinkNewsPop(this)
        // Unread notices show as a number on the notice tab; none, no badge.
        newsVm.noticeRemind.observe(this, SearchObserver({ count: Any? ->
            if (count as Int > 0) {
                NoticeBadgeObserver(this)(NoticeBadgeEvent(count))
            } else {
                binding.bottomNavigation.removeBadge(R.id.navigation_notice)
            }
        }, 0))
        lifecycleScope.launch { RefreshNoticeBadge(this@MainActivity).run() }
        checkDeepLink(intent)
        lifecycleScope.launch { FcmTokenCheckCoroutine().run() }
        openIntentNews(intent)
        checkNewVersion()
    }

    override fun onResume() {
        super.onResume()
        dialogs.isActive = true
        dialogs.refresh()
        lifecycleScope.launch { UpdateEventCoroutine(this@MainActivity).run() }
    }

    override fun onPause() {
        super.onPause()
        dialogs.isActive = false
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        openIntentNews(intent)
        checkDeepLink(intent)
    }

    /** A notification that carries a news (createIntent(type, news)) opens that news over this screen. */
    private fun openIntentNews(intent: Intent?) {
        // A server push's article is fetched first and opened when it is there.
        val pushId = intent?.getStringExtra(KEY_PUSH_ID)
        if (intent?.getBooleanExtra(KEY_FROM_FCM, false) == true && !pushId.isNullOrEmpty() && pushId.toLongOrNull() != null) {
            intent.removeExtra(KEY_PUSH_ID)
            fcmPending = true
            lifecycleScope.launch(Dispatchers.IO) { FcmPushCoroutine(this@MainActivity, pushId).run() }
        }
        val newsId = intent?.getLongExtra(KEY_NEWS_ID, 0L) ?: 0L
        if (newsId == 0L) {
            return
        }
        val newsAutoId = intent?.getLongExtra(KEY_NEWS_AUTO_ID, 0L) ?: 0L
        intent?.removeExtra(KEY_NEWS_ID)
        NewsDetailLauncher.startDetailActivity(this, newsAutoId, newsId, intent?.getIntExtra(KEY_FROM_TYPE, 0), null, null)
    }

    /** A recreated screen gets its tab back after onCreate: the page of that tab is the one shown. */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        showTab(binding.bottomNavigation.selectedItemId)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun onDestroy() {
        installUpdateListener?.let { appUpdateManager.unregisterListener(it) }
        installUpdateListener = null
        super.onDestroy()
    }

    /** The news view model the home tabs share with this screen. */
    fun newsViewModel(): NewsViewModel = newsVm

    /** The city changed elsewhere: the weather and local news of the old city no longer apply. */
    fun onLocationChanged() {
        newsViewModel().onLocationChanged()
    }

    /** A deep link that names a news (its parameter newsId) opens that news once it is found. */
    private fun checkDeepLink(intent: Intent?) {
        val data = intent?.getSerializableExtra(KEY_DEEP_LINK) as? DeepLinkData ?: return
        val newsId = data.parameterMap?.get("newsId")?.toLongOrNull() ?: return
        lifecycleScope.launch(Dispatchers.IO) { newsVm.checkDeepLinkCoroutine(newsId) }
    }

    /** Opens [news] (nothing for null), reported as opened from [from] / [upEventFrom]. */
    fun openNews(news: News?, from: Int, upEventFrom: String) {
        news ?: return
        NewsDetailLauncher.startDetailActivity(this, news.id, news.newsId, from, null, upEventFrom)
    }

    /** The feed of the home or local tab was scrolled down: re-tapping its tab refreshes it. */
    fun refreshCurrentTab(force: Boolean, scrollToTop: Int) {
        if (force) {
            tabRefreshPending = scrollToTop == 1
        }
    }

    /** The home tab's feed finished refreshing. */
    fun refreshHomeTab() {
        tabRefreshPending = false
    }

    /** The local tab's feed finished refreshing. */
    fun refreshLocalTab() {
        tabRefreshPending = false
    }

    /**
     * Asks the server for the newest version, then the store. The store's answer starts its
     * update (InAppUpdateResultObserver); when the store does not answer, the server's version
     * decides (VersionCheckCompleteListener, VersionCheckFailureListener).
     */
    fun checkNewVersion() {
        lifecycleScope.launch(Dispatchers.IO) {
            val version = UserApiHolder.request { it.checkVersion().await() }.response?.data ?: return@launch
            withContext(Dispatchers.Main) {
                val hasCallBack = Ref.BooleanRef()
                val ignoreList = ArrayList<String>()
                val listener = InstallUpdateListener(this@MainActivity, appUpdateManager)
                installUpdateListener = listener
                appUpdateManager.registerListener(listener)
                val observer = InAppUpdateResultObserver(this@MainActivity, hasCallBack, appUpdateManager, AppUpdateType.FLEXIBLE)
                appUpdateManager.appUpdateInfo
                    .addOnSuccessListener { observer(it) }
                    .addOnFailureListener(VersionCheckFailureListener(this@MainActivity, hasCallBack, version, ignoreList))
                    .addOnCompleteListener { VersionCheckCompleteListener(this@MainActivity, hasCallBack, version, ignoreList).onComplete(it) }
            }
        }
    }

    /** The server has a newer version: its guide is stored and shown with this screen's guides. */
    fun showUpdateDialog(version: VersionResp, ignoreList: List<String>) {
        if (version.versionName in ignoreList) {
            return
        }
        val update = UpdateVersion().apply {
            versionCode = version.versionCode
            versionName = version.versionName
            content = version.content
        }
        try {
            MMKV.defaultMMKV().encode("key_force_update_version", GsonUtil.getGson().toJson(update))
        } catch (e: Exception) {
            e.toString()
        }
        dialogs.add(UpdateGuide())
        lifecycleScope.launch(Dispatchers.IO) { AddDialogsCoroutine(this@MainActivity).run() }
    }

    /** The server has no newer version: the check at start tells the reader nothing. */
    fun onNoNewVersion() {
    }

    /** A flexible update started earlier is still running: once downloaded, it is installed. */
    fun onUpdateInProgress() {
        appUpdateManager.appUpdateInfo.addOnSuccessListener {
            if (it.installStatus() == InstallStatus.DOWNLOADED) {
                completeInstall()
            }
        }
    }

    /** The update is downloaded: the install dialog asks the reader to install it now. */
    fun completeInstall() {
        if (isFinishing || isDestroyed || supportFragmentManager.isStateSaved) {
            return
        }
        InstallDialogFragment().show(supportFragmentManager)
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
        // Every other tab's page is hidden, also those a recreated screen got back as shown.
        TAB_FRAGMENTS.values.filter { it != name }.mapNotNull { fm.findFragmentByTag(it) }.forEach { transaction.hide(it) }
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
        const val KEY_DEEP_LINK = "deeplink_intent_data"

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
