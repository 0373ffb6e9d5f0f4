/*
 * Extends BaseActivity with lock-screen display, a LanguageManager-wrapped base context, day/night
 * handling and a queue of start-up prompts. For four named screens, onCreate decides which guide
 * dialogs to create from the notification permission and from dates and flags stored in MMKV. It
 * then hands those guides, with any subclass extras, to a NoticeManager2 and asks it to refresh
 * 300 ms later. onPause and onResume switch that manager's isActive flag, and onResume refreshes
 * it again and records the orientation and uiMode that onConfigurationChanged compares against. A
 * uiMode change clears shared drawable and item caches and recreates the activity.
 */
package app.ui.click

import android.app.KeyguardManager
import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import cache.TextCache
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.network.rsp.UpdateVersion
import com.tencent.mmkv.MMKV
import app.detail.cover.DateHelper
import app.detail.cover.NoticeManager2
import common.SharedCache
import app.detail.cover.CollectionFactory
import app.detail.cover.applyDayNightMode
import app.detail.cover.cachedLoadingDrawable
import ui.dialog.NoticePermissionDialog
import ui.dialog.NoticePermissionDialogFragment
import ui.dialog.ReviewGuide
import ui.dialog.SwitchLanguageHintDialog
import ui.dialog.UpdateGuide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.language.LanguageManager
import util.GsonUtil

abstract class BaseBindingActivity<T : ViewBinding> : BaseActivity<T>() {
    /**
     * Created in onCreate only when at least one guide or extra item exists; otherwise it stays
     * null and the onPause and onResume calls on it do nothing.
     */
    private var noticeHelper: NoticeManager2? = null
    private var permissionGuide: NoticePermissionDialog? = null
    private var fullScreenGuide:NoticePermissionDialogFragment?=null
    private var reviewGuide: ReviewGuide? = null
    private var updateGuide: UpdateGuide? = null
    private var dialogGuide: SwitchLanguageHintDialog? = null
    var noticeShown = false

    /**
     * Last known orientation; onResume overwrites it, and onConfigurationChanged uses it to tell a
     * rotation apart from other changes.
     */
    private var orientation = Configuration.ORIENTATION_PORTRAIT

    /**
     * Last known uiMode; onResume replaces this starting value with the current configuration's
     * value.
     */
    private var uiMode = 0x00000010

     /**
      * Extra entries a subclass wants queued in the NoticeManager2. They are added after the
      * review guide and before the language hint, and a non-empty list alone is enough to create
      * the manager.
      */
     protected open fun createExtraItems(): List<Any> {
        return mutableListOf()
    }

    /**
     * 解决设备锁屏时，应用无法正常显示页面的问题
     */
    private fun showOverLockScreen(){
        // API 27 and above use the activity methods; older versions fall back to the matching
        // window flags.
        if (Build.VERSION.SDK_INT >= 27) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)
        } else {
            window.addFlags(
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                        WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )
        }
    }

    /**
     * Final so that every subclass gets the LanguageManager-wrapped context; an exception while
     * wrapping or attaching is only printed.
     */
    final override fun attachBaseContext(newBase: Context) {
        try {
            super.attachBaseContext(LanguageManager.wrapContext(newBase))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        try {
            val curUiMode = resources.configuration.uiMode
            val newOrientation = newConfig.orientation

            // On a rotation only the new orientation is stored, and the method returns before
            // uiMode is compared or saved.
            if(orientation != newOrientation) {
                orientation = newOrientation
                return
            }

            // Only an activity whose class matches AppConfig's current activity reapplies
            // day/night mode; for the news detail screen an MMKV flag also records the switch, and
            // a failed write is ignored.
            if (AppConfig.currentActivity?.javaClass == this.javaClass && uiMode != newConfig.uiMode) {
                applyDayNightMode()
                if (javaClass.simpleName == "NewsDetailActivity") {
                    try {
                        MMKV.defaultMMKV().encode("change_daynight_news_detail_page",true)
                    } catch (e: Exception) {
                    }
                }
            }
            // Any uiMode change clears the shared caches and recreates this activity, whether or
            // not it is the current one.
            if (uiMode != newConfig.uiMode) {
                clearAllResource()
                recreate()
            }
            uiMode = newConfig.uiMode
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 切换日夜模式后清除与主题相关的缓存
    private fun clearAllResource() {
        // These are fields outside this activity, so clearing them affects every screen that reads
        // them.
        cachedLoadingDrawable = null
        CollectionFactory.cachedDrawableA = null
        CollectionFactory.cachedDrawableB = null
        TextCache.text = ""
        SharedCache.cachedItem = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val keyguardManager =
            NewsApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        //判断是否锁屏状态，如果锁屏就加上键以确保在最前端显示
        if (keyguardManager.isKeyguardLocked) {
            showOverLockScreen()
        }
        // super.onCreate runs BaseActivity's setup, so binding is already set when the manager
        // below reads binding.root.
        super.onCreate(savedInstanceState)

        // Guides are only collected for these four screens.
        // Matched by name: these screens are subclasses of this class.
        if (javaClass.simpleName in setOf("NewsDetailActivity", "WeatherDetailActivity", "OfflineNewsActivity", "HotNewsActivity")) {
            val hasNotificationPermission = NotificationUtils.areNotificationsEnabled()
            val currentDate = DateHelper.formatDate(System.currentTimeMillis())
            // dateDays picks the guide style: 1 favours the bottom dialog, and any other value the
            // full-screen one.
            val dateDays = DateHelper.getPermissionGuideDays()
            // No permission guide is made while notifications are enabled. Each stored date is
            // compared with today's formatted date and the guide is skipped when they match; a
            // failed read is treated like a missing value.
            if (!hasNotificationPermission) {
                when (dateDays) {
                    1 -> {
                        // On API 32 and below with dateDays 1, only the bottom dialog is possible.
                        // For example, API 33 with dateDays 1 still tries the full-screen guide
                        // first, and falls back to the bottom dialog only when the full-screen key
                        // already holds today's date.
                        if (Build.VERSION.SDK_INT <= 32) {
                            val noticeShowDateformType2 = try {
                                MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")?:""
                            } catch (e: Exception) {
                                ""
                            }

                            if (currentDate != noticeShowDateformType2) {
                                permissionGuide = NoticePermissionDialog()
                            }
                        } else {
                            val noticeShowDate = try {
                                MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")?:""
                            } catch (e: Exception) {
                                ""
                            }
                            if (currentDate != noticeShowDate) {
                                fullScreenGuide = NoticePermissionDialogFragment()
                            }else {
                                val noticeShowDateformType2 = try {
                                    MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")?:""
                                } catch (e: Exception) {
                                    ""
                                }

                                if (currentDate != noticeShowDateformType2) {
                                    permissionGuide = NoticePermissionDialog()
                                }
                            }
                        }
                    }
                    else -> {//全屏引导方式
                        val noticeShowDate = try {
                            MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show")?:""
                        } catch (e: Exception) {
                            ""
                        }
                        if (currentDate != noticeShowDate) {
                            fullScreenGuide = NoticePermissionDialogFragment()
                        }else {
                            val noticeShowDateformType2 = try {
                                MMKV.defaultMMKV().decodeString("bottom_permission_guide_notice_show")?:""
                            } catch (e: Exception) {
                                ""
                            }

                            if (currentDate != noticeShowDateformType2) {
                                permissionGuide = NoticePermissionDialog()
                            }
                        }
                    }
                }
            }

            // The review guide is created only when grade_view is false and show_guide_review is
            // true; a failed read counts as false for either flag.
            val gradeView = try {
                MMKV.defaultMMKV().decodeBool("grade_view", false)
            } catch (e: Exception) {
                false
            }
            val prefVersion = try {
                MMKV.defaultMMKV().decodeBool("show_guide_review", false)
            } catch (e: Exception) {
                false
            }

            if (!gradeView && prefVersion) {
                reviewGuide = ReviewGuide()
            }

            // Gson parses the stored forced-update JSON. A parse failure yields null and the
            // is-check also rejects a null result, so only a parsed UpdateVersion creates the
            // update guide.
            val bean = try {
                GsonUtil.getGson().fromJson(
                    try {
                        MMKV.defaultMMKV().decodeString("key_force_update_version") ?: ""
                    } catch (e: Exception) {
                        ""
                    },
                    UpdateVersion::class.java)
            } catch (e: Exception) {
                null
            }
            if (bean is UpdateVersion) {
                updateGuide = UpdateGuide()
            }
            // 添加语言切换提示对话框
            if (SwitchLanguageHintDialog.shouldShow()) {
                dialogGuide = SwitchLanguageHintDialog()
            }
            // 收集子类扩展项
            val extraItems = createExtraItems()

            if (updateGuide != null
                || permissionGuide != null
                || fullScreenGuide != null
                || reviewGuide != null
                || dialogGuide != null
                || extraItems.isNotEmpty()) {
                // Items are added in this order: update, full-screen permission, bottom
                // permission, review, subclass extras, language hint.
                noticeHelper = NoticeManager2().apply {
                    updateGuide?.let { add(it) }
                    fullScreenGuide?.let { add(it) }
                    permissionGuide?.let { add(it) }
                    reviewGuide?.let {
                        // The review guide gets a reference back to this manager before it is
                        // added.
                        it.noticeHelper = this
                        add(it)
                    }
                    // 添加子类扩展项
                    extraItems.forEach { add(it) }
                    dialogGuide?.let{ add(it) }

                    // The manager is given the activity's fragment manager, the binding root as
                    // anchor and the screen's class name as tag.
                    fragmentManager = supportFragmentManager
                    anchorView = binding.root
                    tag =  this@BaseBindingActivity.javaClass.simpleName
                    // Inside apply, lifecycleScope is still the activity's, so the delayed refresh
                    // is cancelled if the activity is destroyed first; otherwise refresh() runs on
                    // the main thread after 300 ms.
                    lifecycleScope.launch(Dispatchers.IO) {
                        delay(300)
                        withContext(Dispatchers.Main) {
                            refresh()
                        }
                    }
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        // Marks the manager inactive while the screen is paused; onResume turns it back on.
        noticeHelper?.isActive = false
    }


    override fun onResume() {
        super.onResume()
        // Refreshes on every resume the baselines that onConfigurationChanged compares with.
        orientation = resources.configuration.orientation
        uiMode = resources.configuration.uiMode

        // Every resume, including the first one right after onCreate, reactivates and refreshes
        // the manager, which can happen before the delayed refresh started in onCreate.
        noticeHelper?.apply {
            isActive = true
            refresh()
        }
    }
}
