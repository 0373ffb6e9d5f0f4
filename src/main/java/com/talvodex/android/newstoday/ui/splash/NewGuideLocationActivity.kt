/*
 * Shows the new-user location step of the guide. It sets the country flag and language, calls
 * requestLocate, and sends the user on to MainActivity once a language comes back. init rebuilds
 * the user and preference cache from MMKV and fills the screen, and loadData then wires the
 * buttons, the two location events and the view model's languageData. Every location path ends in
 * requestCityLocation, whose loading dialog the languageData observer closes before deciding, with
 * AdHelper, whether to enter MainActivity now or after an interstitial. enterMain runs at most
 * once, and pendingEnter defers it to onResume while an ad is up.
 */
package com.talvodex.android.newstoday.ui.splash

import ad.helper.AdHelper
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationChooseEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.rsp.User
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore
import common.isFastDoubleClick
import common.requestLocate
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.setPrivacyPolicyText
import app.detail.cover.showToastResId
import app.detail.cover.showToastText
import databinding.ActivityNewGuideLocationBinding
import ui.dialog.LoadingDialogFragment
import ui.dialog.NoticePermissionDialogFragment
import eventbus.EventBus
import eventbus.EventBusHolder
import ad.helper.AdHelper.InsertAdListener
import guide.NewGuideViewModel
import util.GsonUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.language.LanguageManager
import app.location.CityLocator
import app.pop.MenuActionFilter
import app.pop.ToolbarMenu
import app.pop.ToolbarPopMenu
import app.pop.ToolbarPopup
import app.news.api.UserSession

class NewGuideLocationActivity : BaseBindingActivity<ActivityNewGuideLocationBinding>() {

    /**
     * Set when an interstitial was shown instead of entering MainActivity; onResume clears it and
     * calls enterMain, so the user reaches the main screen on returning from the ad.
     */
    var pendingEnter = false
    /**
     * Guards enterMain so MainActivity is started and this screen finished at most once, even if
     * the languageData observer and onResume both try.
     */
    var mainLaunched = false

    val viewModel: NewGuideViewModel by viewModels()
    /**
     * Both dialogs are created on first need and reused, so repeated calls show the same instance
     * instead of stacking new ones.
     */
    var permissionNoticeDialog: NoticePermissionDialogFragment? = null
    var loadingDialog: LoadingDialogFragment? = null
    /**
     * Assigned in init; its callback ignores whether the permission was granted and always goes on
     * to requestCityLocation.
     */
    var resultLauncher: ActivityResultLauncher<String>? = null

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent delivered to the running screen reruns the notification check, still
        // limited by the once-per-day date test.
        showPermissionNotice()
    }


    var hasLocationRequest = false
    /**
     * Becomes true on the first tap on the language selector and stops the pulse animation from
     * restarting once its current pass ends.
     */
    var languageSelecting = false
    /**
     * Lets showGeoLoading run only once per screen.
     */
    var geoAnimationStarted = false

    /**
     * Analytics label sent with Location_Show and EnterForyou; init replaces it with BackForyou
     * when the key_supple_guide extra is true.
     */
    var fromSource = "NewUserGuide"

    /**
     * When the launched screen returns, requestLocate runs again whatever the result code.
     */
    private val locationSettingLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            requestLocate(this)
        }


    /**
     * Shows the loading dialog, then runs viewModel.updateUserLocation on the IO dispatcher in the
     * view model's scope, where the app exception handler catches failures. The language is read
     * on the calling thread before the launch. The dialog is dismissed by the languageData
     * observer in loadData, which makes this the common end of the No, chosen-city and
     * located-city paths.
     */
    fun requestCityLocation() {
        if (loadingDialog == null) loadingDialog = LoadingDialogFragment()
        loadingDialog?.show(supportFragmentManager)
        val lang = LanguageManager.getUserLanguage()
        viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            viewModel.updateUserLocation(lang)
        }
    }

    /**
     * Runs only below API 32 and when NotificationUtils.areNotificationsEnabled() returns false.
     */
    fun showPermissionNotice() {
        if (Build.VERSION.SDK_INT < 32) {
            if (!com.blankj.utilcode.util.NotificationUtils.areNotificationsEnabled()) {
                // 当前日期
                val currDate = DateHelper.formatDate(System.currentTimeMillis())
                // A read failure is swallowed and handled as if no date were stored.
                val lastDateStr =
                    try {
                        MMKV.defaultMMKV()
                            .decodeString("full_srreen_permission_guide_notice_show")
                            ?: ""
                    } catch (exception: Exception) {
                        exception.toString()
                        ""
                    }
                // 如果用户1天最多弹窗1次
                if (lastDateStr != currDate) {
                    // The dialog is created and shown only when the stored date differs from
                    // today's.
                    if (permissionNoticeDialog == null) permissionNoticeDialog =
                        NoticePermissionDialogFragment()
                    permissionNoticeDialog?.show(supportFragmentManager)
                }
            }
        }
    }

    /**
     * Passes the incoming intent's extras and action on to MainActivity, logs EnterForyou with
     * fromSource, and finishes this screen, which the disabled back button cannot otherwise leave.
     */
    fun enterMain() {
        if (!mainLaunched) {
            mainLaunched = true
            val i = Intent(this, MainActivity::class.java).apply {
                intent?.extras?.let { putExtras(it) }
                intent?.action?.let { action = it }
            }
            AnalyticsTracker.logEvent("EnterForyou", "From", fromSource)
            startActivity(i)
            finish()
        }
    }


    /**
     * Swaps the location panel for the geo Lottie view and plays it once, since repeatCount 0
     * means no repeats.
     */
    fun showGeoLoading() {
        if (geoAnimationStarted) return
        geoAnimationStarted = true
        val b = binding
        b.llLocation.visibility = View.GONE
        b.lottieGeo.visibility = View.VISIBLE
        b.lottieGeo.repeatCount = 0
        b.lottieGeo.playAnimation()
    }

    /**
     * Sets the flag and the language label for the user's country. An empty language list leaves
     * only the flag set. One language hides the drop arrow and makes the selector unclickable. Two
     * or more start a looping pulse and offer a popup built from the first two languages, whose
     * choice replaces the label.
     */
    fun bindCountry(lastCountryEntity: User) {
        val countryIconId = lastCountryEntity.getCountryDrawableRes()
        binding.countryFlg.setImageResource(countryIconId)

        val listLang = lastCountryEntity.getCountryLanguageRes()
        if (listLang.isEmpty()) return
        // defaultCode is 0, so the label starts with the country's first language.
        var defLangStr = getString(listLang[defaultCode])
        if (listLang.size == 1) {
            binding.icDrop.visibility = View.GONE
            binding.selectLanguage.isClickable = false
        } else {
            binding.icDrop.visibility = View.VISIBLE
            binding.selectLanguage.isClickable = true

            // 属性动画缩放
            //  开始缩放
            val scaleXAnim: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1f, 1.3f)
            val scaleYAnim: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1f, 1.3f)
            //  结束缩放
            val scaleXAnim2: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleX", 1.3f, 1f)
            val scaleYAnim2: ObjectAnimator =
                ObjectAnimator.ofFloat(binding.selectLanguage, "scaleY", 1.3f, 1f)
            //  设置属性动画
            scaleXAnim.setDuration(300)
            scaleYAnim.setDuration(300)
            scaleXAnim2.setDuration(300)
            scaleYAnim2.setDuration(300)
            val animSet: AnimatorSet = AnimatorSet()
            // Each set grows the selector to 1.3 times over 300 ms, then shrinks it back over 300
            // ms, so one pass of resultSet, playing the two sets in turn, lasts 1200 ms.
            animSet.play(scaleXAnim).with(scaleYAnim)
            animSet.play(scaleXAnim2).with(scaleYAnim2).after(scaleXAnim)
            val animSet2: AnimatorSet = AnimatorSet()
            // animSet2 builds the same grow-and-shrink from clones of the four animators.
            animSet2.play(scaleXAnim.clone()).with(scaleYAnim.clone())
            animSet2.play(scaleXAnim2.clone()).with(scaleYAnim2.clone()).after(scaleXAnim.clone())
            // 串联
            val resultSet = AnimatorSet()
            resultSet.playSequentially(animSet, animSet2)
            resultSet.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}

                // The finishing and destroyed checks keep this endless restart from running on a
                // closed screen.
                override fun onAnimationEnd(animation: Animator) {
                    // 用户未打开语言菜单前循环播放
                    if (!languageSelecting && !isFinishing && !isDestroyed) resultSet.start()
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationRepeat(animation: Animator) {}
            })
            resultSet.start()

            // 语言选项（固定两项）
            val popMenus = ArrayList<ToolbarPopMenu>()
            popMenus.add(
                ToolbarPopMenu(
                    getString(listLang[0]),
                    countryIconId,
                    ToolbarMenu.MENU_LANG_1
                )
            )
            popMenus.add(
                ToolbarPopMenu(
                    getString(listLang[1]),
                    countryIconId,
                    ToolbarMenu.MENU_LANG_2
                )
            )
            // languageSelecting is set before any check, so even a tap that returns early ends the
            // pulse loop after its current pass.
            binding.selectLanguage.setDebouncedClickListener {
                languageSelecting = true
                val anchorView = binding.selectLanguage
                // Receives the chosen title and writes it to both defLangStr and the visible
                // label.
                val listener: (String) -> Unit = { title ->
                    defLangStr = title
                    binding.language.text = defLangStr
                }
                // No popup is shown while the screen is finishing.
                if (isFinishing || popMenus.size < 2) return@setDebouncedClickListener
                ToolbarPopup(
                    this, popMenus, MenuActionFilter(this, popMenus, listener), false
                ).showAsDropDownSafe(anchorView)
            }
        }

        // Reached for every non-empty list, setting the label to the first language until the
        // popup changes it.
        binding.language.text = defLangStr
    }

    /**
     * Resolves the user from the in-memory session first, else from the auth JSON stored in MMKV.
     * A read or parse failure yields null, and that null is also written back to
     * UserSession.currentUser.
     */
    override fun init() {
        // 当前用户：优先内存缓存，否则从本地MMKV中的AuthModel读取
        val currentUser: User? = if (UserSession.currentUser != null) {
            UserSession.currentUser.toString()
            UserSession.currentUser
        } else {
            val authModel = try {
                val json = try {
                    MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
                } catch (exception: Exception) {
                    exception.toString()
                    ""
                }
                GsonUtil.getGson().fromJson(json, AuthModel::class.java)
            } catch (exception: Exception) {
                exception.toString()
                null
            }
            val user = authModel?.user
            UserSession.currentUser = user
            user.toString()
            UserSession.currentUser
        }
        // 偏好缓存刷新(偏好数据为空时使用空集合)
        val cachePreferenceIds: List<Int> =
            currentUser?.preferenceCategories?.takeIf { it.isNotEmpty() } ?: ArrayList()
        cachePreferenceIds.toString()
        // The resolved ids, or an empty list when there is no user or its preferenceCategories is
        // null or empty, are stored under local_preference_ids_cache.
        MmkvStore.putList("local_preference_ids_cache", cachePreferenceIds)
        // --- 从本地MMKV中获取AuthModel缓存  ---
        val tempAuthModel = try {
            // The auth JSON is parsed again into a new object, so its preferenceCategories list is
            // separate from cachePreferenceIds, and clearing it below leaves the ids intact.
            GsonUtil.getGson().fromJson(MmkvStore.getString("key_auth_model"), AuthModel::class.java)
        } catch (exception: Exception) {
            exception.toString()
            null
        }
        // --- 将最新数据重新写入到本地缓存 ------------------
        tempAuthModel?.let {
            // Only when the stored auth model has a non-null category list is that list refilled
            // with the cached ids, written back as JSON and the session user cleared; otherwise
            // the session keeps the user resolved above. Write failures are swallowed.
            it.user.preferenceCategories?.let { categories ->
                categories.clear()
                categories.addAll(cachePreferenceIds)
                try {
                    MMKV.defaultMMKV()
                    val jsonStr = GsonUtil.getGson().toJson(tempAuthModel)
                    try {
                        MMKV.defaultMMKV().encode("key_auth_model", jsonStr)
                    } catch (exception: Exception) {
                        exception.toString()
                    }
                } catch (exception: Exception) {
                    exception.toString()
                }
                UserSession.clearUser()
            }
        }
        // ---- 重新写入到本地缓存 end ---------------------------------------

        // 进入来源
        fromSource = if (intent.getBooleanExtra("key_supple_guide", false)) "BackForyou" else "NewUserGuide"
        AnalyticsTracker.logEvent("Location_Show", "From", fromSource)

        // The base toolbar is flattened and hidden on this screen.
        ViewCompat.setElevation(mToolbarBinding.toolbar, 0f)
        mToolbarBinding.toolbar.visibility = View.GONE

        // With no session user, a blank User with lastCountry US supplies the flag and languages.
        if (UserSession.getUser() == null) {
            val defaultUser = User()
            defaultUser.lastCountry = "US"
            bindCountry(defaultUser)
        } else {
            UserSession.getUser()?.let { user ->
                user.toString()
                bindCountry(user)
            }
        }

        setPrivacyPolicyText(binding.privacyService, this)
        binding.tvCityName.text = CityLocator.getDisplayCityName()
        binding.tvCityConfirm.text = getString(R.string.App_NewGuide_City_Confirm, CityLocator.getDisplayCityName())


        binding.llLocation.apply {
            // Only a fully transparent panel is made opaque and given the scale-in, so a panel
            // that is already visible is not animated again.
            if (alpha == 0f) {
                alpha = 1f
                startAnimation(AnimationUtils.loadAnimation(this@NewGuideLocationActivity, R.anim.scale_anim))
            }
        }

        // The first location request starts as soon as the screen opens, before any button is
        // tapped.
        AppDispatchers.appScope.launch {
            requestLocate(this@NewGuideLocationActivity)
        }
        binding.lottieRipple.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        resultLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ ->
                requestCityLocation()
            }
        // The notification notice check runs last, after the screen is filled.
        showPermissionNotice()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared on the first resume after the ad, so each deferral leads to one
        // enterMain attempt.
        if (pendingEnter) { pendingEnter = false; enterMain() }
    }

    override fun createBinding(parent: ViewGroup?): ActivityNewGuideLocationBinding {
        return ActivityNewGuideLocationBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        // OK asks for a location through requestLocate; No skips locating and goes straight to
        // requestCityLocation.
        binding.actionOk.setOnClickListener {
            requestLocate(this)
        }
        binding.actionNo.setOnClickListener {
            requestCityLocation()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LocationChooseEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationChooseEvent ->
            if (isFastDoubleClick()) return@observeEvent
            // Events too close to the last accepted one are dropped by isFastDoubleClick. The
            // stored GPS city is then removed before the chosen city2 is saved.
            try {
                MMKV.defaultMMKV().removeValueForKey("key_gps_location_city")
            } catch (exception: Exception) {
                exception.toString()
            }
            CityLocator.saveCurrentCity(false, event.city2, false)
            requestCityLocation()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this,
            LocationEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event: LocationEvent ->
            if (isFastDoubleClick()) return@observeEvent
            // Code 0 refreshes both city labels, and any other code shows the location-failed
            // toast; either way requestCityLocation runs next.
            if (event.code == 0) {
                binding.tvCityName.text = CityLocator.getDisplayCityName()
                binding.tvCityConfirm.text = getString(R.string.App_NewGuide_City_Confirm, CityLocator.getDisplayCityName())
            } else {
                val locationTxt: String =
                    getString(R.string.App_Location_Failed)
                showToastText(locationTxt)
            }
            requestCityLocation()
        }

        viewModel.languageData.observe(this) { language ->
            if (isFinishing || isDestroyed) return@observe
            // Dismissed first, whatever the result, closing the dialog that requestCityLocation
            // showed.
            loadingDialog?.dismissDialog()
            // An empty language is treated as a network failure and leaves the user here to try
            // again.
            if (language.isNotEmpty()) {
                // Trace: ads not skipped and key_ad_show_splash false, so an interstitial is
                // tried. If showInterstitial returns false, enterMain runs now; if true,
                // pendingEnter is set and onResume enters later. When the extra is true or absent
                // (it defaults to true), enterMain runs at once.
                if (AdHelper.shouldSkipAds()) enterMain() else {
                    if (!intent.getBooleanExtra("key_ad_show_splash", true)) {
                        if (!AdHelper.showInterstitial(this, "Open_Screen", InsertAdListener(null, "Open_Screen"), null)) {
                            enterMain()
                        } else {
                            // 广告展示中，返回页面后再进入首页
                            lifecycleScope.launch(Dispatchers.IO) {
                                pendingEnter = true
                            }
                        }
                    } else {
                        enterMain()
                    }
                }
            } else {
                showToastResId(R.string.App_No_NetWork)
            }
        }
    }

    override fun onBackPressed() {
        // back navigation is disabled on this screen
    }

    companion object {
        /**
         * Index into the country's language list for the initial label; 0 picks the first.
         */
        const val defaultCode = 0
    }
}
