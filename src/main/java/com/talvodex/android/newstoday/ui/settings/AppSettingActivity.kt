/*
 * Builds a settings screen whose rows open other screens, switch day/night mode, check for
 * updates, clear the cache, open a contact dialog and log out. Small flags in the default MMKV
 * store decide which red-dot badges and which day/night state appear. The view model provides the
 * cache size flow, the clear-cache result and the logout result, and each of these feeds back into
 * a row or a dialog here. Event bus subscriptions keep the location text and the logout row
 * current when other screens change them. The Me tab is told to redraw its badges through a posted
 * event.
 */
package com.talvodex.android.newstoday.ui.settings

import android.content.Intent
import android.text.format.Formatter
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import appwidget.WidgetHelper
import app.ui.click.BaseActivity
import app.news.api.UserSession
import app.location.CityLocator
import app.detail.cover.showToastText
import eventbus.EventBusHolder
import util.GsonUtil
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.MeFragmentRefreshTabBadge
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import com.talvodex.android.newstoday.ui.splash.SelectCountryActivity
import com.tencent.mmkv.MMKV
import databinding.ActivityAppSettingBinding
import dialog.ClearCacheDialog
import ui.dialog.LoadingDialogFragment
import ui.dialog.ContactUsDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import viewmodel.StartFrom
import app.detail.cover.AnalyticsTracker
import utils.UpdateManager
import viewmodel.AppSettingViewModel

class AppSettingActivity : BaseActivity<ActivityAppSettingBinding>() {

    /**
     * The viewModels() delegate returns the same instance across configuration changes, so the
     * LiveData observers added in loadData and the flow collected in init all talk to one view
     * model.
     */
    val viewModel: AppSettingViewModel by viewModels()

    /**
     * Created on the first Contact tap and then reused; the isInitialized check in loadData guards
     * the first read.
     */
    lateinit var mContactUsDialog: ContactUsDialog
    /**
     * Created on the first logout tap and reused afterwards; the logoutResult observer dismisses
     * it whether logout succeeds or fails.
     */
    var logoutDialog: LoadingDialogFragment? = null
    /**
     * Reused across taps; the clearCacheResult observer reaches into its binding to swap the
     * loading view for the done animation.
     */
    var clearCacheDialog: ClearCacheDialog? = null
    /**
     * Built only on first use, either by the Update row or by onActivityResult, so both always
     * reach the same UpdateManager instance.
     */
    val updateManager by lazy { UpdateManager(this, true, null) }
    /**
     * Each Clear Cache tap overwrites this with the job returned by viewModel.clearCache().
     */
    var clearCacheJob: Job? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_Menu_Offline_Setting))
        mToolbarBinding.actionRightMainMenu.isVisible = false

        refreshBadges()
        binding.menuLocation.setRightText(CityLocator.getLocationName())

        viewModel.refresh()

        refreshLogoutVisibility()

        // Collection pauses while the lifecycle is below CREATED, and every emitted size string
        // replaces the Clear Cache row's right-hand text.
        lifecycleScope.launchWhenCreated {
            // Show the current cache size
            viewModel.getCacheSizeFlow().collect { size ->
                binding.menuClearCache.setRightText(size)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only requestCode and resultCode are passed on; the result Intent is not given to
        // UpdateManager.
        updateManager.onActivityResult(requestCode, resultCode)
    }

    override fun onResume() {
        super.onResume()
        // Badges and the switch are re-read on every return to the foreground, so changes made on
        // other screens show up; a failed read of DAY_NIGHT_MODE falls back to false.
        refreshBadges()
        val dayNightMode = try {
            MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
        } catch (e: Exception) {
            e.toString()
            false
        }
        binding.menuDayNight.binding.switchButton.isChecked = dayNightMode
    }

    /**
     * attachToParent is false, so inflate returns the root view without adding it to parent.
     */
    override fun createBinding(parent: ViewGroup?) = ActivityAppSettingBinding.inflate(layoutInflater, parent, false)

    fun refreshLogoutVisibility() {
        // When no user is logged in, nothing runs and both rows keep whatever visibility they had
        // before.
        if (UserSession.getUser() != null) {
            binding.let {
                val authModel = try {
                    val authInfo = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    // A missing key decodes to "", for which Gson returns null; malformed JSON
                    // throws and is caught below as null, so either case hides the Logout row.
                    GsonUtil.getGson().fromJson(authInfo, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (authModel == null) {
                    with(binding) {
                        menuLogout.isVisible = false
                        // setLastItem marks whichever row ends the list: Contact when Logout is
                        // hidden, otherwise not Contact.
                        menuContact.setLastItem(true)
                    }
                } else {
                    it.menuLogout.isVisible = true
                    it.menuContact.setLastItem(false)
                }
            }
        }
    }

    override fun loadData() {
        with(binding) {
            // Location
            menuLocation.onClick {
                SelectCountryActivity.start(this@AppSettingActivity, StartFrom.SETTING)
            }

            // Preference settings
            menuPreference.onClick {
                // 点击后，移除红点标记
                val showRedDot = try {
                    // The stored flag is true once the row has been tapped; the default false
                    // means the badge is still unseen, so the first tap saves true, hides the
                    // badge and notifies the Me tab, and later taps go straight to navigation.
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!showRedDot) {
                    try {
                        MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    menuPreference.setBadgeVisible(false)
                    postRefreshTabBadgeEvent(this@AppSettingActivity)
                }

                // The "Me" string is passed as the caller label, as the notification settings row
                // does too.
                PreferenceSettingsActivity.start(this@AppSettingActivity, "Me")
            }

            // Block List
            menuBlack.onClick {
                // 埋点：Me_Setup_BlockList_Click
                AnalyticsTracker.logEvent("Me_Setup_BlockList_Click")
                BlackListActivity.start(this@AppSettingActivity)
            }

            // Topics
            menuTopics.onClick {
                // 埋点：Me_FollowingTopics_Click
                AnalyticsTracker.logEvent("Me_FollowingTopics_Click")
                TopicsManagerActivity.start(this@AppSettingActivity)
            }

            // Discover Media
            menuFind.onClick {
                // 埋点：Me_FollowingMedia_Click
                AnalyticsTracker.logEvent("Me_FollowingMedia_Click")
                DiscoveryMediaActivity.start(this@AppSettingActivity)
            }

            // App Widget
            menuWidget.onClick {
                WidgetHelper.addWidget(this@AppSettingActivity, WidgetHelper.From.Me)
            }

            // Notification settings
            menuNotificationSettings.onClick {
                // 埋点：Me_NotificaionSetting_Click
                AnalyticsTracker.logEvent("Me_NotificaionSetting_Click")
                NewsNotificationSettingsActivity.start(this@AppSettingActivity, "Me")
            }

            // Language
            menuLanguage.onClick {
                // 点击后，移除红点标记
                val showRedDot = try {
                    // Same one-time badge logic as the preference row, but under its own key;
                    // refreshBadges does not re-read this key.
                    MMKV.defaultMMKV().decodeBool("languag_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                }
                if (!showRedDot) {
                    try {
                        MMKV.defaultMMKV().encode("languag_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    menuLanguage.setBadgeVisible(false)
                    postRefreshTabBadgeEvent(this@AppSettingActivity)
                }
                startActivity(Intent(this@AppSettingActivity, SelectLanguageActivity::class.java))
            }

            // 浏览模式
            menuBrowser.onClick {
                // 埋点：Me_ReadMode_Click
                AnalyticsTracker.logEvent("Me_ReadMode_Click")
                startActivity(Intent(this@AppSettingActivity, BrowserModeActivity::class.java))
            }

            // Day / night switch: icon, title and checked state follow the stored mode
            val switchDayNight = try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (switchDayNight) {
                menuDayNight.binding.ivIcon.setImageResource(R.drawable.icon_sleep)
                menuDayNight.binding.tvTitle.text =
                    menuDayNight.context?.getString(R.string.App_Menu_DayNight) ?: ""
            } else {
                menuDayNight.binding.ivIcon.setImageResource(R.drawable.icon_day)
                menuDayNight.binding.tvTitle.text =
                    menuDayNight.context?.getString(R.string.App_Menu_Day) ?: ""
            }
            menuDayNight.binding.switchButton.isChecked = switchDayNight
            // The listener is attached after the initial isChecked assignment, so that assignment
            // does not call onDayNightSwitchChanged.
            menuDayNight.binding.switchButton.setOnCheckedChangeListener { buttonView, isChecked ->
                menuDayNight.onDayNightSwitchChanged(buttonView, isChecked)
            }

            // Read Offline
            menuOfflineNews.onClick {
                // 埋点：Me_OffLine_Click
                AnalyticsTracker.logEvent("Me_OffLine_Click")
                OfflineNewsActivity.start(this@AppSettingActivity)
            }

            // Update
            menuUpdate.onClick {
                // 埋点：Me_Update_Click
                AnalyticsTracker.logEvent("Me_Update_Click")
                updateManager.checkUpdate()
            }

            // Clear Cache
            menuClearCache.onClick {
                // 埋点：Me_CleanData_Click
                AnalyticsTracker.logEvent("Me_CleanData_Click")
                if (clearCacheDialog == null) {
                    clearCacheDialog = ClearCacheDialog()
                }
                // The dialog is shown before the clear job starts, so its loading view is up while
                // the cache is being cleared.
                clearCacheDialog?.showDialog(supportFragmentManager)
                // 数据清除任务
                clearCacheJob = viewModel.clearCache()
            }

            // about
            menuAbout.onClick {
                startActivity(Intent(this@AppSettingActivity, AboutActivity::class.java))
            }

            menuContact.onClick {
                if (!::mContactUsDialog.isInitialized) {
                    mContactUsDialog = ContactUsDialog()
                }
                mContactUsDialog.showDialog(supportFragmentManager)
            }

            // Logout
            menuLogout.onClick {
                // The run block executes only when logoutDialog is null, so one dialog instance
                // serves every tap.
                logoutDialog ?: kotlin.run {
                    logoutDialog = LoadingDialogFragment()
                }
                logoutDialog?.showDialog(supportFragmentManager)
                // The outcome arrives asynchronously through logoutResult, which is observed
                // below.
                viewModel.logout(this@AppSettingActivity, false)
            }
        }

        viewModel.logoutResult.observe(this) {
            // true re-evaluates the Logout and Contact rows before dismissing the dialog; false
            // only dismisses it and shows a failure toast.
            if (it) {
                refreshLogoutVisibility()
                logoutDialog?.dismissDialog()
            } else {
                logoutDialog?.dismissDialog()
                showToastText(getString(R.string.App_Login_Sign_Out_Fail))
            }
        }

        viewModel.clearCacheResult.observe(this) { result ->
            result?.let {
                clearCacheDialog?.let { dialog ->
                    dialog.binding?.loadingView?.visibility = View.GONE
                    dialog.binding?.messageText?.text = dialog.getString(R.string.App_Clean_Cache_Done)
                    dialog.binding?.doneAnimation?.visibility = View.VISIBLE
                    dialog.binding?.doneAnimation?.playAnimation()
                }
                // The size text is set straight to a formatted zero bytes instead of waiting for
                // the size flow to emit again.
                binding.menuClearCache.setRightText(Formatter.formatFileSize(NewsApplication.getAppContext(), 0))
                // The 3000 ms wait runs in lifecycleScope, so destroying the activity first
                // cancels it and no toast appears; the toast itself is switched back to Main.
                lifecycleScope.launch(Dispatchers.IO) {
                    delay(3000)
                    withContext(Dispatchers.Main) {
                        showToastText(getString(R.string.App_Clean_Succeed))
                    }
                }
            }
        }

        // While the activity is at least CREATED, each LocationEvent refreshes the location name
        // on the main thread; if EventBusHolder.get() is null, no subscription is made.
        EventBusHolder.get()?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: LocationEvent ->
            binding.menuLocation.setRightText(CityLocator.getLocationName())
        }

        // A user change can alter both the auth data behind the Logout row and the location name,
        // so both are refreshed.
        EventBusHolder.get()?.observeEvent(
            this,
            RefreshUserEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) { _: RefreshUserEvent ->
            refreshLogoutVisibility()
            binding.menuLocation.setRightText(CityLocator.getLocationName())
        }
    }

    fun refreshBadges() {
        // The location badge stays visible until a manual location is in use.
        binding.menuLocation.setBadgeVisible(!CityLocator.isManualLocationUsed())
        // The preference badge stays visible until the tap flag is stored as true; a read failure
        // counts as not yet tapped, which shows the badge.
        binding.menuPreference.setBadgeVisible(!(try {
            MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
        } catch (e: Exception) {
            e.toString()
            false
        }))
    }

    companion object {
        /**
         * 通知 Me 页面刷新红点
         */
        fun postRefreshTabBadgeEvent(activity: AppSettingActivity) {
            // The event is keyed by its class name; when the holder or the channel is null,
            // nothing is posted.
            EventBusHolder.get()?.channel(false)?.post(
                MeFragmentRefreshTabBadge::class.java.name,
                MeFragmentRefreshTabBadge()
            )
        }
    }
}
