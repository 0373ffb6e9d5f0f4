/*
 * Asks the user to turn on notifications. The companion show returns early when notifications are
 * already enabled or when the stored last-show time falls on the same day. Otherwise it logs a
 * show event, passes the source in arguments and stores the current time. In the dialog, two views
 * open the system notification settings and the close icon or a background tap dismisses. The
 * settingsOpened and closeClickLogged flags tell onDismiss whether a close event has already been
 * handled, so each dismissal logs at most one close event.
 */
package ui.dialog

import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.setDebouncedClickListener
import app.mainevents.BaseBindingDialog
import com.blankj.utilcode.util.NotificationUtils
import com.talvodex.android.newstoday.NewsApplication
import com.tencent.mmkv.MMKV
import databinding.DialogTurnOnPushBinding

class TurnOnPushDialog : BaseBindingDialog<DialogTurnOnPushBinding>() {
    var fromSource = ""
    var settingsOpened = false
    var debounceMillis = 2_000L
    private var shownMillis = 0L
    private var closeClickLogged = false

    companion object {
        fun show(fragment: FragmentManager, from: String) {
            NewsApplication.getInstance()
            if (NotificationUtils.areNotificationsEnabled()) return
            val lastShowTime = try {
                // If the read throws, the time becomes 0L and the same-day check then compares now
                // against epoch zero.
                MMKV.defaultMMKV().decodeLong("key_last_show_turn_on_message_push_dialog_time")
            } catch (e: Exception) {
                e.toString()
                0L
            }
            // For example, a time stored earlier today returns here, while one from yesterday lets
            // the dialog show.
            if (DateHelper.isSameDay(lastShowTime, System.currentTimeMillis())) return
            AnalyticsTracker.logEvent("TurnOn_MessagePush_Show", "From", from)
            TurnOnPushDialog().apply {
                arguments = Bundle().apply {
                    putString("ex_key_from", from)
                }
            }.showDialog(fragment)
            // The time is stored after showDialog is called, whether or not the dialog appeared.
            // If the write fails, the dialog can show again the same day.
            val currentShowTime = System.currentTimeMillis()
            try {
                MMKV.defaultMMKV().encode("key_last_show_turn_on_message_push_dialog_time", currentShowTime)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }

    override fun createBinding(): ViewBinding {
        return DialogTurnOnPushBinding.inflate(
            LayoutInflater.from(context)
        )
    }

    override fun initView() {
        // The background-tap delay starts here. With debounceMillis 2000, a tap 500 ms later is
        // ignored.
        shownMillis = System.currentTimeMillis()
        arguments?.let {
            fromSource = it.getString("ex_key_from") ?: ""
        }
    }

    override fun initListener() {
        binding?.apply {
            tvTurnOn.setDebouncedClickListener {
                openNotificationSettings()
            }
            clContent.setDebouncedClickListener {
                openNotificationSettings()
            }
            ivClose.setDebouncedClickListener {
                AnalyticsTracker.logEvent("TurnOn_MessagePush_Close_Click", "From", fromSource)
                // Set before dismissing so that onDismiss, which checks this flag, does not log
                // the close event a second time.
                closeClickLogged = true
                dismissDialog()
            }
            root.setDebouncedClickListener {
                val currentClickMillis = System.currentTimeMillis()
                // The interval is measured from the time the view was initialised
                if (currentClickMillis - shownMillis < debounceMillis) return@setDebouncedClickListener
                dismissDialog()
            }
        }
    }

    private fun openNotificationSettings() {
        AnalyticsTracker.logEvent("TurnOn_MessagePush_Open_Click", "From", fromSource)
        // Set before dismissDialog so that onDismiss treats this path as opening settings rather
        // than closing.
        settingsOpened = true
        dismissDialog()
        try {
            val intent = Intent()
            val context = requireContext()
            // Both branches use the same action. API 26 and up pass EXTRA_APP_PACKAGE, while older
            // versions pass "app_package" and "app_uid" extras.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            } else {
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra(
                    "app_package", context.packageName
                )
                intent.putExtra(
                    "app_uid", context.applicationInfo.uid
                )
            }
            startActivity(intent)
        } catch (ex: Throwable) {
            ex.message
        }
    }

    /**
     * Every dismissal logs the close event unless the settings path set settingsOpened first
     * or the close icon already logged it.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // A background-tap dismissal sets neither flag, so it logs the same close event as the
        // close icon.
        if (!settingsOpened && !closeClickLogged) {
            AnalyticsTracker.logEvent("TurnOn_MessagePush_Close_Click", "From", fromSource)
        }
    }
}
