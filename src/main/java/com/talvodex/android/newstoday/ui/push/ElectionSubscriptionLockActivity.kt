/*
 * Shows a full-screen alert card for a subscribed election schedule and logs analytics for each
 * tap. handleIntent reads the schedule JSON from MMKV. init then sizes the card, fills it from
 * that schedule and wires the close and open buttons. init relies on schedule already being set;
 * if it is null, the card shows only its title. openNotifySplash forwards to the splash screen.
 * isShowOnScreen stores the key_show_on_screen extra so that onPause finishes the activity when
 * that extra is false.
 */
package com.talvodex.android.newstoday.ui.push

import android.app.KeyguardManager
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import base.BaseNotificationActivity
import com.talvodex.android.newstoday.AppState
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.election.ElectionSchedule
import com.talvodex.android.newstoday.ui.NotifySplashActivity
import com.talvodex.android.newstoday.widget.CustomCardView
import com.tencent.mmkv.MMKV
import app.detail.cover.getScreenWidth
import device.ScreenLockUtils
import util.GsonUtil
import app.notification.NotificationHelper
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx

class ElectionSubscriptionLockActivity : BaseNotificationActivity() {
    private var schedule: ElectionSchedule? = null
    /**
     * Stays true until isShowOnScreen reads the extra.
     */
    private var showOnScreen = true

    override fun onPause() {
        super.onPause()
        if (!showOnScreen) {
            finish()
        }
    }

    // The subscribed schedule is stored as JSON in MMKV.
    override fun handleIntent(intent: Intent?) {
        // A null intent leaves any earlier schedule in place.
        intent?.let {
            schedule = try {
                // A read failure or missing key gives an empty string, for which Gson returns
                // null; any parse error is turned into null by the outer catch.
                val json = try {
                    MMKV.defaultMMKV().decodeString("election_subscription_info") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonUtil.getGson().fromJson(json, ElectionSchedule::class.java)
            } catch (e: Exception) {
                e.toString()
                null
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.layout_election_subscription_ac_notification

    override fun init(callback: () -> Unit) {
        val keyguardManager = getSystemService(KEYGUARD_SERVICE) as KeyguardManager
        // The State parameter of the Show event records whether the keyguard was locked
        // (LockScreen) or not (Home).
        if(ScreenLockUtils.isLocked(keyguardManager)){
            AnalyticsTracker.logEvent("Election_Calerdar_AlertAC_Show","State","LockScreen")
        }else{
            AnalyticsTracker.logEvent("Election_Calerdar_AlertAC_Show","State","Home")
        }
        AppState.isPushPageShown =
            true
        findViewById<FrameLayout>(R.id.notification_root)!!.also {
            it.layoutParams = FrameLayout.LayoutParams(
                screenWidth, screenHeight
            )

            it.setOnClickListener {
                AnalyticsTracker.logEvent("Sum_ElectionSubscription_RootClick")
            }
        }
        findViewById<ImageView>(R.id.iv_icon)!!.setImageResource(R.drawable.ic_logo)
        findViewById<TextView>(R.id.tv_close)!!.setOnClickListener {
            AnalyticsTracker.logEvent("Sum_ElectionSubscription_CloseClick")
            dismissNotification()
            finish()
        }
        findViewById<TextView>(R.id.tv_open)!!.setOnClickListener {
            AnalyticsTracker.logEvent("Sum_ElectionSubscription_OpenClick")
            openNotifySplash()
        }
        findViewById<LinearLayout>(R.id.notice_root).also {
            it?.setOnClickListener {
                AnalyticsTracker.logEvent("Sum_ElectionSubscription_OuterClick")
            }
        }
        // Stores the card in the inherited cardView field even when it is null; the let block runs
        // only for a non-null card.
        findViewById<CustomCardView>(R.id.lly_body).also {
            cardView = it
        }?.let {
            // Any error while filling the card is printed and the rest is skipped, so init still
            // reaches callback().
            try {
                val lp = it.layoutParams
                // Card width is the screen width minus 18dp; for example, 1080 px minus 54 px at
                // 3x density gives 1026 px.
                lp.width = getScreenWidth() - 18f.dpToPx().toInt()
                it.layoutParams = lp
                findViewById<TextView>(R.id.tv_push_title)?.setText(R.string.App_Election_Alert_Title)
                val schedule = this.schedule ?: return@let
                // startTime is in seconds and is multiplied by 1000 into milliseconds for the
                // month lookup; the shown date is that month string, a space, then scheduleDay.
                val startStr = getString(DateHelper.getMonthRes(schedule.startTime * 1000L))
                val time = "$startStr ${schedule.scheduleDay}"
                findViewById<TextView>(R.id.tv_time)?.text = time
                findViewById<TextView>(R.id.tv_news_title)?.text = schedule.title
                // An empty description hides the content view instead of leaving a blank line.
                if (schedule.desc.isEmpty()) {
                    findViewById<TextView>(R.id.tv_content)?.visibility = View.GONE
                } else {
                    findViewById<TextView>(R.id.tv_content)?.let { tv ->
                        tv.visibility = View.VISIBLE
                        tv.text = schedule.desc
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        callback()
    }

    override fun isShowOnScreen(): Boolean {
        // Defaults to true when the extra is absent.
        showOnScreen = intent.getBooleanExtra("key_show_on_screen", true)
        return showOnScreen
    }

    fun openNotifySplash() {
        AnalyticsTracker.logEvent("Sum_ElectionSubscription_ActivityClick")
        // Removes the posted notification with id 10009 before forwarding.
        NotificationHelper.cancelNotificationById(10009)
        onNoticeClicked()
        // Starts the splash from the application context with source 26 and is_ac set, then
        // finishes this activity.
        val intent = Intent(NewsApplication.getAppContext(), NotifySplashActivity::class.java).apply {
            putExtra("intent_param_from", 26)
            putExtra("is_ac", true)
        }
        startActivity(intent)
        finish()
    }

    /**
     * Back only finishes, without the dismissNotification call that the close button makes.
     */
    override fun onBackPressed() {
        finish()
    }

    companion object {
        const val UNSET_VALUE = 0
    }
}
