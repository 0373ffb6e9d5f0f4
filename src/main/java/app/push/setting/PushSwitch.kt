package app.push.setting

import app.config.RemoteConfig

/** Remote switch: on, the unlock push sends weather or news even while a paper is pending. */
class PushSwitch {
    companion object {
        const val KEY = "unlock_push_switch"

        @JvmStatic
        val enabled: Boolean
            get() = RemoteConfig.getConfig(KEY) == "1"
    }
}
