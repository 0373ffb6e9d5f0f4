package start

import android.app.NotificationManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowNotificationManager

/**
 * The host's answer when the reader has allowed full-screen notices (Android 14 and later ask the
 * system, which Robolectric answers "no"): a test that needs the notices names this shadow in its
 * @Config. Everything else stays Robolectric's notification manager.
 */
@Implements(NotificationManager::class)
class FullScreenNoticesAllowed : ShadowNotificationManager() {
    @Implementation(minSdk = 34)
    protected fun canUseFullScreenIntent(): Boolean = true
}
