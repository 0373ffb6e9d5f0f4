/*
 * Builds the user's profile page: it shows the signed-in user and any stored third-party account,
 * and wires each menu row to a settings or content screen. initView sets the badges and row
 * descriptions, starts loading in the activity-scoped MeViewModel and begins collecting the
 * cache-size text. initListener observes the view model's LiveData, sets click handlers and
 * subscribes to bus events that call refreshBadges or refreshUserInfo again. Red badges depend on
 * MMKV flags that the first tap on a row sets to true, after which the host MainActivity is told
 * through the bus. The scroll offset and the day/night row are saved and restored across state
 * changes.
 */
package app.ui.callbacks

import app.news.api.UserSession
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import appwidget.WidgetHelper
import app.mainevents.BaseFragment
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AllPermissionOpenEvent
import com.talvodex.android.newstoday.core.eventbus.FavorNewsEvent
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.LocationModifyOpenEvent
import com.talvodex.android.newstoday.core.eventbus.MeFragmentRefreshTabBadge
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.login.LoginActivity
import com.talvodex.android.newstoday.ui.me.favor.FavorNewsActivity
import com.talvodex.android.newstoday.ui.me.follow.FollowedMediaActivity
import com.talvodex.android.newstoday.ui.me.read.ReadNewsActivity
import com.talvodex.android.newstoday.ui.modifynickname.ModifyNickNameActivity
import com.talvodex.android.newstoday.ui.mycontent.MyContentActivity
import com.talvodex.android.newstoday.ui.news.offline.OfflineNewsActivity
import com.talvodex.android.newstoday.ui.settings.AboutActivity
import com.talvodex.android.newstoday.ui.settings.BrowserModeActivity
import com.talvodex.android.newstoday.ui.settings.LocationActivity
import com.talvodex.android.newstoday.ui.settings.NotifySettingsActivity
import com.talvodex.android.newstoday.ui.settings.PermissionManagerActivity
import com.talvodex.android.newstoday.ui.settings.PreferenceSettingsActivity
import com.talvodex.android.newstoday.ui.settings.TopicsManagerActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import com.talvodex.android.newstoday.widget.MenuView
import com.tencent.mmkv.MMKV
import databinding.FragmentMeBinding
import dialog.ClearCacheDialog
import ui.dialog.ContactUsDialog
import ui.dialog.LoadingDialogFragment
import eventbus.EventBus
import eventbus.EventBusHolder
import app.init.ImageLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.DayNightSwitchListener
import app.location.CityLocator
import time.formatType
import utils.UpdateManager
import app.detail.cover.AnalyticsTracker
import app.detail.cover.isAutoStartEnabled
import app.detail.cover.isRepeatTap
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import java.util.Date

/**
 * Reads its layout through the nullable binding with safe calls throughout, so any update that
 * runs while no view exists does nothing.
 */
class MeFragment : BaseFragment<FragmentMeBinding>() {

    override fun createBinding(): FragmentMeBinding = FragmentMeBinding.inflate(layoutInflater)
    /**
     * Scoped to the host activity, so the view model outlives this fragment's view; its LiveData
     * is observed with viewLifecycleOwner so observers drop when the view is destroyed.
     */
    val viewModel: MeViewModel by activityViewModels()
    /**
     * Created on the first logout tap and reused after that; the logoutResult observer dismisses
     * it on both success and failure.
     */
    private var logoutDialog: LoadingDialogFragment? = null
    /**
     * Created on the first clear-cache tap and reused; the clearCacheResult observer switches it
     * to the done state and then dismisses it.
     */
    private var cleanCacheDialog: ClearCacheDialog? = null
    /**
     * Holds the job returned by viewModel.clearCache for the latest tap; each tap overwrites it.
     */
    private var cacheJob: Job? = null
    /**
     * Replaced by a new UpdateManager on every update tap, and only set when the host is a
     * MainActivity.
     */
    private var updateManager: UpdateManager? = null
    /**
     * Created on the first contact tap, checked with isInitialized, then reused for later taps.
     */
    lateinit var mContactUsDialog: ContactUsDialog
    companion object {
        /**
         * Scroll offset used when there is no saved state or no binding, so a fresh page starts at
         * the top.
         */
        private const val DEFAULT_OFFSET = 0

        // Lets the host activity refresh its state after a red badge on this page was cleared
        @JvmStatic
        fun notifyMainActivity(fragment: MeFragment) {
            // requireActivity throws if the fragment is detached. Only a MainActivity host is
            // told (through the bus); any other host is ignored.
            val activity = fragment.requireActivity()
            if (activity is MainActivity) {
                // A null holder or a null channel skips the post, so no error is raised when the
                // bus is unavailable.
                EventBusHolder.get()?.channel(false)?.post(MeFragmentRefreshTabBadge::class.java.name, MeFragmentRefreshTabBadge())
            }
        }

        // Opens the login page unless a third-party account is already stored
        @JvmStatic
        fun openLoginIfNeeded(fragment: MeFragment) {
            // Does nothing at all when isRepeatTap reports true.
            if (!isRepeatTap()) {
                // A missing key or a read failure gives an empty string, and a parse failure gives
                // null; a null result counts as no stored account, so the login page opens.
                val thirdAuthModel = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    util.GsonUtil.getGson().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                if (thirdAuthModel == null) {
                    // activity is null when the fragment is detached, and then nothing opens;
                    // overridePendingTransition right after startActivity applies the slide
                    // animation to that launch.
                    fragment.activity?.apply {
                        startActivity(LoginActivity.createIntent(this, LoginActivity.LoginSource.Me, false))
                        overridePendingTransition(
                            R.anim.translate_in_activity,
                            R.anim.translate_out_fix_activity
                        )
                    }
                }
            }
        }
    }
    /**
     * Bundle key under which onSaveInstanceState stores the scroll view's offset and
     * onViewStateRestored reads it back.
     */
    private val scrollKey = "ScrollY"
    /**
     * Badges and the location text are drawn from stored state first, then the view model starts
     * loading, then the header is filled from the session or MMKV.
     */
    override fun initView() {
        refreshBadges()
        binding?.menuLocation?.setDesc(CityLocator.getLocationName())

        viewModel.loadData()
        refreshUserInfo()
        // launchWhenStarted pauses collection while the view is below STARTED and ends it when the
        // view lifecycle is destroyed; each emitted string becomes the clear-cache row's
        // description.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.menuTextFlow().collect { result ->
                binding?.menuClearCache?.setDesc(result)
            }
        }
        // A value of 1 selects the news text; any other value, including the 0 kept when the read
        // throws, selects the function text.
        var residentStyle = 0
        try {
            residentStyle = MMKV.defaultMMKV().decodeInt("key_resident_notify_style")
        } catch (e: Exception) {
            e.toString()
        }
        binding?.menuNotify?.setDesc(getString(if (residentStyle == 1) R.string.App_Notificaiton_News else R.string.App_Notificaiton_Function))
    }

    override fun initListener() {
        // A null count is shown as "0".
        viewModel.readCount.observe(viewLifecycleOwner) {
            binding?.readCount?.text = it?.toString() ?: "0"
        }

        // On true the header is refreshed from the session; the dialog is dismissed in both
        // branches, and only a false result shows the failure toast.
        viewModel.logoutResult.observe(viewLifecycleOwner) {
            if (it) {
                refreshUserInfo()
                logoutDialog?.dismissDialog()
            } else {
                logoutDialog?.dismissDialog()
                showToastText(getString(R.string.App_Login_Sign_Out_Fail))
            }
        }

        viewModel.clearCacheResult.observe(viewLifecycleOwner) {
            // Null results are ignored; any non-null result hides the spinner, shows the done
            // text, plays the done animation and resets the row to the formatted size of 0 bytes.
            if (it != null) {
                cleanCacheDialog?.let { dialog ->
                    dialog.binding?.loadingView?.visibility = View.GONE
                    dialog.binding?.messageText?.text = dialog.getString(R.string.App_Clean_Cache_Done)
                    dialog.binding?.doneAnimation?.visibility = View.VISIBLE
                    dialog.binding?.doneAnimation?.playAnimation()
                }
                binding?.menuClearCache?.setDesc(
                    android.text.format.Formatter.formatFileSize(
                        NewsApplication.INSTANCE,
                        0L
                    )
                )

                // Launched on the fragment's own lifecycleScope, not the view's, and the dismissal
                // itself runs on the main thread.
                lifecycleScope.launch(Dispatchers.IO) {
                    withContext(Dispatchers.Main) {
                        cleanCacheDialog?.dismissDialog()
                    }
                }
            }
        }

        binding?.apply {
            // The first tap on a menu with a red badge clears the badge for good
            menuPreference.setDebouncedClickListener {
                // A missing key or a failed read leaves isClick false, so the tap is treated as
                // the first one; the flag is written before the badge is hidden so that later
                // refreshBadges calls keep it hidden.
                var isClick = false
                try {
                    isClick = MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode("preference_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.menuPreference?.setBadgeVisible(false)
                    notifyMainActivity(this@MeFragment)
                }
                // The preference screen opens on every tap, whether or not a badge was cleared,
                // with "Me" as the source.
                PreferenceSettingsActivity.start(activity, "Me")
            }

            menuMyContent.setDebouncedClickListener {
                MyContentActivity.start(requireActivity())
            }

            menuTopics.setDebouncedClickListener {
                requireActivity()?.apply {
                    startActivity(Intent(this, TopicsManagerActivity::class.java))
                    overridePendingTransition(
                        R.anim.translate_in_activity,
                        R.anim.translate_out_fix_activity
                    )
                }
            }

            // Same one-time badge clearing as the preference row, keyed by its own MMKV flag; the
            // analytics event and the screen launch happen on every tap.
            menuNotify.setDebouncedClickListener {
                var isClick = false
                try {
                    isClick = MMKV.defaultMMKV().decodeBool("resident_notice_setting_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode("resident_notice_setting_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.menuNotify?.setBadgeVisible(false)
                    notifyMainActivity(this@MeFragment)
                }
                AnalyticsTracker.logEvent("Me_Notification_Change_Click")
                activity?.apply {
                    startActivity(Intent(this, NotifySettingsActivity::class.java))
                    overridePendingTransition(
                        R.anim.translate_in_activity,
                        R.anim.translate_out_fix_activity
                    )
                }
            }

            menuFind.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_FollowingMedia_Click")
                DiscoveryMediaActivity.start(activity)
            }

            menuWidget.setDebouncedClickListener {
                WidgetHelper.addWidget(requireActivity())
            }

            menuMyContent.setDebouncedClickListener {
                MyContentActivity.start(requireActivity())
            }

            menuLocation.setDebouncedClickListener {
                LocationActivity.start(requireActivity(), 2)
            }

            menuAbout.setDebouncedClickListener {
                startActivity(Intent(context, AboutActivity::class.java))
            }

            // The update check runs only when the host is a MainActivity; with any other host the
            // tap only logs the event.
            menuUpdate.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_Update_Click")

                (requireActivity() as? MainActivity)?.apply {
                    updateManager = UpdateManager(this, true, null)
                    updateManager?.checkUpdate()
                }
            }

            // A single dialog instance is kept and shown again on later taps.
            menuContact.setDebouncedClickListener {
                if (!::mContactUsDialog.isInitialized) {
                    mContactUsDialog = ContactUsDialog()
                }
                mContactUsDialog.showDialog(requireActivity().supportFragmentManager)
            }

            // Follows the one-time flag pattern, but after the first tap the badge is set from the
            // auto-start status instead of hidden, so it stays visible while auto-start is off.
            menuPermission.setDebouncedClickListener {
                var isClick = false
                try {
                    isClick = MMKV.defaultMMKV().decodeBool("permission_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                }
                if (!isClick) {
                    try {
                        MMKV.defaultMMKV().encode("permission_red_brade_click", true)
                    } catch (e: Exception) {
                        e.toString()
                    }
                    binding?.menuPermission?.setBadgeVisible(
                        !requireContext().isAutoStartEnabled()
                    )
                    notifyMainActivity(this@MeFragment)
                }
                activity?.apply {
                    startActivity(Intent(this, PermissionManagerActivity::class.java))
                    overridePendingTransition(
                        R.anim.translate_in_activity,
                        R.anim.translate_out_fix_activity
                    )
                }
            }

            // The name label and the avatar both go through openLoginIfNeeded, so once a
            // third-party account is stored these taps open nothing.
            loginLabel.setDebouncedClickListener {
                openLoginIfNeeded(this@MeFragment)
            }
            ivEditNickName.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_EditNickname")
                requireActivity().apply {
                    startActivity(Intent(this, ModifyNickNameActivity::class.java))
                }
            }
            appIcon.setDebouncedClickListener {
                openLoginIfNeeded(this@MeFragment)
            }

            // The loading dialog is shown before logout is requested; the logoutResult observer
            // closes it when the result arrives.
            menuLogout.setDebouncedClickListener {
                if (logoutDialog == null) {
                    logoutDialog = LoadingDialogFragment()
                }
                logoutDialog?.showDialog(requireActivity().supportFragmentManager)
                viewModel.logout(requireActivity(), false)
            }

            menuOfflineNews.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_OffLine_Click")
                OfflineNewsActivity.start(requireActivity())
            }

            menuBrowser.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_ReadMode_Click")
                startActivity(Intent(requireContext(), BrowserModeActivity::class.java))
            }
            // Local extension that exists only inside this apply block; it sets the icon, the
            // title (empty when the view has no context) and the switch state.
            fun MenuView.setDayNightDesc(
                iconRes: Int,
                textRes: Int,
                switchOn: Boolean
            ) {
                binding.ivIcon.setImageResource(iconRes)
                binding.tvTitle.text = context?.getString(textRes) ?: ""
                binding.switchButton.isChecked = switchOn
            }


            menuDayNight.apply {
                // A missing key or a read failure counts as day mode.
                val isSwitchOn = try { MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false) } catch (e: Exception) { e.toString();false }
                if (isSwitchOn) setDayNightDesc(R.drawable.icon_sleep, R.string.App_Menu_DayNight, true) else setDayNightDesc(R.drawable.icon_day, R.string.App_Menu_Day, false)
                // The listener is attached only after isChecked has been set, so drawing the
                // initial state does not fire it.
                binding.switchButton.setOnCheckedChangeListener(DayNightSwitchListener(this))
            }

            layoutRead.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_Read_Click")
                startActivity(Intent(requireContext(), ReadNewsActivity::class.java))
            }

            layoutFollow.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_Followed_Click")
                FollowedMediaActivity.start(requireActivity(), "Me")
            }

            layoutFavor.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_Collection_Click")
                startActivity(Intent(requireContext(), FavorNewsActivity::class.java))
            }

            // The dialog is shown first; the clearCacheResult observer later updates and dismisses
            // it.
            menuClearCache.setDebouncedClickListener {
                AnalyticsTracker.logEvent("Me_CleanData_Click")
                if (cleanCacheDialog == null) {
                    cleanCacheDialog = ClearCacheDialog()
                }
                cleanCacheDialog?.showDialog(requireActivity().supportFragmentManager)
                cacheJob = viewModel.clearCache()
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationModifyOpenEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LocationModifyOpenEvent ->
            if (!event.isFromLocal) {
                // Only location changes whose event is not from local redraw the badges, which
                // include the location badge driven by isManualLocationUsed.
                refreshBadges()
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AllPermissionOpenEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: AllPermissionOpenEvent ->
            refreshBadges()
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: LocationEvent ->
            binding?.menuLocation?.setDesc(CityLocator.getLocationName())
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            refreshUserInfo()
            // A user refresh also re-reads the location name, so the location row follows the
            // newly loaded account.
            binding?.menuLocation?.setDesc(CityLocator.getLocationName())
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, FavorNewsEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: FavorNewsEvent ->
            refreshUserInfo()
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, FollowEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: FollowEvent ->
            refreshUserInfo()
        }
    }

    /**
     * Hides the provider icon and the logout row; used when no third-party account is stored or
     * the stored one has no avatar.
     */
    fun hideThirdAuthViews() {
        binding?.apply {
            this.thirdType.visibility = View.GONE
            this.menuLogout.visibility = View.GONE
        }
    }

    /**
     * Every badge is derived again from stored state: location shows while no manual location is
     * used, permission shows while auto-start is off, and preference and notify show until their
     * click flags are true. requireContext means this must run while the fragment is attached.
     */
    fun refreshBadges() {
        binding?.menuLocation?.setBadgeVisible(CityLocator.isManualLocationUsed().not())
        binding?.menuPreference?.setBadgeVisible(
            when {
                // A true flag hides the badge; a false flag or a failed read keeps it visible.
                try {
                    MMKV.defaultMMKV().decodeBool("preference_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                } -> false
                else -> true
            }
        )

        binding?.menuPermission?.setBadgeVisible(requireContext().isAutoStartEnabled().not())
        binding?.menuNotify?.setBadgeVisible(
            when {
                try {
                    MMKV.defaultMMKV().decodeBool("resident_notice_setting_red_brade_click", false)
                } catch (e: Exception) {
                    e.toString()
                    false
                } -> false
                else -> true
            }
        )
    }

    /**
     * Loads the user from MMKV only when the session holds none and stores it in UserSession for
     * later calls; if there is still no user, the header keeps whatever it showed before.
     */
    fun refreshUserInfo() {
        if (UserSession.currentUser == null) {
            val authModel = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                util.GsonUtil.getGson().fromJson(json, AuthModel::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
            UserSession.currentUser = authModel?.user
        }
        UserSession.currentUser?.apply {
            binding?.apply {
                // joinTime is treated as seconds, so a value of 90 becomes 90000 milliseconds
                // before it is formatted as yyyy/MM/dd.
                tvJoinTime.text = getString(
                    R.string.App_Registration_Date,
                    Date(joinTime * 1000).formatType("yyyy/MM/dd")
                )
                followNum.text = followCount.toString()
                favorNum.text = favorCount.toString()
                // The third-party account is read again on each refresh, with the same
                // empty-string and null fallbacks as openLoginIfNeeded.
                val thirdAuthModel = try {
                    val json = try {
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
                    } catch (e: Exception) {
                        e.toString()
                        ""
                    }
                    util.GsonUtil.getGson().fromJson(json, ThirdAuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                    null
                }
                // With no third-party account the default logo is shown and the provider icon and
                // logout row are hidden.
                if (thirdAuthModel == null) {
                    appIcon.setImageResource(R.drawable.ic_logo)
                    hideThirdAuthViews()
                } else {
                    // The avatar is required to show the provider icon and the logout row; an
                    // account without an avatar hides both. Type 2 shows one provider icon, type 3
                    // the other, and any other type leaves thirdType's current image.
                    thirdAuthModel.avatar?.apply {
                        ImageLoader
                            .with(NewsApplication.INSTANCE)
                            .load(this)
                            .placeholder(R.drawable.menu_icon_bg)
                            .error(R.drawable.ic_logo)
                            .into(appIcon)

                        thirdType.visibility = View.VISIBLE
                        when (thirdAuthModel.type) {
                            2 -> {
                                thirdType.setImageResource(R.drawable.ic_facebook)
                            }
                            3 -> {
                                thirdType.setImageResource(R.drawable.ic_google)
                            }
                            else -> {}
                        }
                        menuLogout.visibility = View.VISIBLE
                    } ?: run {
                        hideThirdAuthViews()
                    }
                    // Assigns to the session user's name, so the third-party name fills in only
                    // when the user has no name of their own and is kept for later reads.
                    if (name.isEmpty() && !TextUtils.isEmpty(thirdAuthModel.name)) {
                        name = thirdAuthModel.name ?: ""
                    }
                }

                when {
                    // An empty name shows the no-nickname placeholder instead of a blank label.
                    name.isEmpty() -> loginLabel.setText(R.string.App_Nickname_No)
                    else -> loginLabel.text = name
                }
            }
        }
    }

    /**
     * Stores 0 when there is no binding.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(scrollKey, binding?.scrollView?.scrollY ?: DEFAULT_OFFSET)
    }

    /**
     * A null bundle or a missing key both give offset 0. The day/night row is redrawn from MMKV
     * here with its own icon pair before the scroll is restored.
     */
    override fun onViewStateRestored(bundle: Bundle?) {
        super.onViewStateRestored(bundle)
        val y = bundle?.getInt(scrollKey, DEFAULT_OFFSET) ?: DEFAULT_OFFSET
        binding?.menuDayNight?.apply {
            val isSwitchOn = try {
                MMKV.defaultMMKV().decodeBool("DAY_NIGHT_MODE", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
            if (isSwitchOn) {
                binding.ivIcon.setImageResource(R.drawable.night)
                binding.tvTitle.text = context?.getString(R.string.App_Menu_DayNight) ?: ""
            } else {
                binding.ivIcon.setImageResource(R.drawable.sun)
                binding.tvTitle.text = context?.getString(R.string.App_Menu_Day) ?: ""
            }
            binding.switchButton.isChecked = isSwitchOn
        }
        // The scroll is applied last, after the day/night row has been redrawn.
        binding?.scrollView?.scrollTo(0, y)

    }

}
