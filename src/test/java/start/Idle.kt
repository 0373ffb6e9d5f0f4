package start

import android.os.Looper
import org.robolectric.Shadows.shadowOf

/**
 * Runs the main looper, giving background work real time, until [until] holds or [timeoutMs] of
 * real time passed. Returns whether it held.
 */
fun idleUntil(timeoutMs: Long = 40_000, until: () -> Boolean): Boolean {
    val end = System.currentTimeMillis() + timeoutMs
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        if (until()) return true
        Thread.sleep(50)
    }
    return false
}
