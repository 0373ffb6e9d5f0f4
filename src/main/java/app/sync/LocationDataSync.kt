package app.sync

import app.ui.callbacks.LocalServicesFromNet
import com.tencent.mmkv.MMKV

/**
 * Brings the data kept per city in line with a newly located city: [prepare] drops the local
 * services stored for the old city, [sync] fetches the new city's.
 */
object LocationDataSync {
    private var synced = false

    fun prepare() {
        synced = false
        try {
            MMKV.defaultMMKV().removeValueForKey("key_local_service")
        } catch (e: Exception) {
            e.toString()
        }
    }

    /** Fetches the city's local services; without force, only when not yet done since prepare. */
    suspend fun sync(force: Boolean) {
        if (synced && !force) return
        LocalServicesFromNet().invoke()
        synced = true
    }
}
