/*
 * Shows and edits the current user's notification settings, then pushes them to the server when
 * the screen stops. init seeds the frequency selector and the sound and do-not-disturb switches
 * from one User object and hands that same object to their listeners and callback. onStop reads
 * the possibly changed fields from that object. The resident switch is not taken from the user; it
 * is read from MMKV and handled by its own listener. A successful post stores the edited user back
 * into UserSession.
 */
package com.talvodex.android.newstoday.ui.settings

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.User
import com.tencent.mmkv.MMKV
import app.ui.click.BaseActivity
import listeners.DisturbSwitchListener
import listeners.ResidentSwitchListener
import listeners.SoundSwitchListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import databinding.NewsNotificationSettingsBinding
import app.detail.cover.AnalyticsTracker
import app.news.api.UserApiHolder
import app.news.api.UserSession
import callbacks.NoticeFreqCallback
import request.CancellationCheck
import request.RequestPolicy
import java.util.HashMap
import java.util.concurrent.CancellationException

open class NewsNotificationSettingsActivity : BaseActivity<NewsNotificationSettingsBinding>() {
    open var user: User? = null

    companion object Launcher {
        fun start(context: Context, from: String) {
            val intent = Intent(context, NewsNotificationSettingsActivity::class.java)
            intent.putExtra("from", from)
            context.startActivity(intent)
        }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_NotificaionSetting))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        val from = intent?.getStringExtra("from") ?: ""
        AnalyticsTracker.logEvent("NotificaionSetting_Show", "From", from)
        // Falls back to a new User when none is stored, so the let block below always runs.
        user = UserSession.getUser() ?: User()
        user?.let { user ->
            binding.notificationNumber.doOnPreDraw {
                // Last reported index, so a click is only tracked when the selection changes
                var lastFreq = -1
                // noticeFreq is kept 1-based while the selector index is 0-based; for example
                // noticeFreq 2 selects index 1, which is logged as "Normal".
                binding.notificationNumber.setFreqIndex(
                    user.noticeFreq - 1,
                    object : NoticeFreqCallback {
                        override fun onNoticeFreqSelected(freq: Int) {
                            // Written back on every callback, even a repeated one, so the object
                            // always matches the current selection.
                            user.noticeFreq = freq + 1
                            if (lastFreq != freq) {
                                lastFreq = freq
                                // Indexes outside 0..2 are logged with an empty label.
                                val freqStr = when (freq) {
                                    0 -> "Low"
                                    1 -> "Normal"
                                    2 -> "High"
                                    else -> ""
                                }
                                AnalyticsTracker.logEvent(
                                    "NotificaionSetting_NumberClick",
                                    "from",
                                    freqStr
                                )
                            }
                        }
                    })
            }
            // Only the value 1 turns the switch on; any other stored value leaves it off.
            binding.switchSound.isChecked = 1 == user.soundVibration
            binding.switchSound.setOnCheckedChangeListener(SoundSwitchListener(this, user))

            binding.switchDisturb.isChecked = 1 == user.dndMode
            binding.switchDisturb.setOnCheckedChangeListener(DisturbSwitchListener(this, user))

            // Defaults to on when the key is absent. If reading MMKV throws, the switch shows off.
            binding.switchResident.isChecked = try {
                MMKV.defaultMMKV().decodeBool("key_is_open_resident", true)
            } catch (e: Exception) {
                e.toString()
                false
            }
            binding.switchResident.setOnCheckedChangeListener(ResidentSwitchListener(this))
        }
    }

    override fun createBinding(parent: ViewGroup?): NewsNotificationSettingsBinding {
        return NewsNotificationSettingsBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
    }

    override fun onStop() {
        super.onStop()

        // Sends only these three fields. Each stop launches its own IO coroutine.
        user?.let { user ->
            val fm = HashMap<String, Any>()
            fm["notice_freq"] = user.noticeFreq
            fm["sound_vibration"] = user.soundVibration
            fm["dnd_mode"] = user.dndMode
            CoroutineScope(Dispatchers.IO).launch {
                val requester = UserApiHolder
                requester.execute(
                    requester.requestFlow {
                        postNoticeSettings(fm)
                    },
                    RequestPolicy(true, object : CancellationCheck {
                        override fun shouldCancel(e: Throwable): Boolean = e is CancellationException
                    }),
                    { it.toString() },
                    { UserSession.saveUser(user) }
                )
            }
        }
    }
}
