package listeners

import android.app.Activity
import android.widget.CompoundButton
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.network.rsp.User

/** The do-not-disturb switch: 1 on, 0 off, kept on [user] until the screen sends it. */
class DisturbSwitchListener(
    private val activity: Activity,
    private val user: User,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        user.dndMode = if (isChecked) 1 else 0
        AnalyticsTracker.logEvent("NotificaionSetting_DisturbClick", "State", if (isChecked) "On" else "Off")
    }
}
