package listeners

import android.app.Activity
import android.widget.CompoundButton
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.network.rsp.User

/** The sound-and-vibration switch: 1 on, 0 off, kept on [user] until the screen sends it. */
class SoundSwitchListener(
    private val activity: Activity,
    private val user: User,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        user.soundVibration = if (isChecked) 1 else 0
        AnalyticsTracker.logEvent("NotificaionSetting_SoundClick", "State", if (isChecked) "On" else "Off")
    }
}
