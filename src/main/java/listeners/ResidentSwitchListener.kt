package listeners

import android.app.Activity
import android.widget.CompoundButton
import app.detail.cover.AnalyticsTracker
import com.tencent.mmkv.MMKV

/** The resident (always shown) notification switch, stored on the device under key_is_open_resident. */
class ResidentSwitchListener(
    private val activity: Activity,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        try {
            MMKV.defaultMMKV().encode("key_is_open_resident", isChecked)
        } catch (e: Exception) {
            e.toString()
        }
        AnalyticsTracker.logEvent("NotificaionSetting_ResidentClick", "State", if (isChecked) "On" else "Off")
    }
}
