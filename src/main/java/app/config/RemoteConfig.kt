package app.config

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/** The app's remote settings (ad cooldowns and windows). */
object RemoteConfig {
    /** The key's value, or null when it is unset. */
    @JvmStatic
    fun getConfig(key: String): String? =
        FirebaseRemoteConfig.getInstance().getString(key).takeIf { it.isNotEmpty() }
}
