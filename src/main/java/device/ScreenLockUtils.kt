package device

import android.app.KeyguardManager

/** Whether the lock screen is showing; ads are not shown over it. */
object ScreenLockUtils {
    @JvmStatic
    fun isLocked(keyguardManager: KeyguardManager): Boolean = keyguardManager.isKeyguardLocked
}
