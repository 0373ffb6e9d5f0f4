/*
 * Asks the launcher to pin a shortcut that opens the app's own launch intent, labelled with the
 * app name and the round launcher icon. Nothing happens when pinning is unsupported or the package
 * has no launch intent.
 */
package app.util

import android.app.Activity
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.talvodex.android.newstoday.R

/** Puts the app's shortcut on the home screen, where the launcher allows pinning. */
object ShortcutHelper {

    fun addShortcut(activity: Activity) {
        if (!ShortcutManagerCompat.isRequestPinShortcutSupported(activity)) {
            return
        }
        val launch = activity.packageManager.getLaunchIntentForPackage(activity.packageName) ?: return
        val shortcut = ShortcutInfoCompat.Builder(activity, "app_shortcut")
            .setShortLabel(activity.getString(R.string.app_name))
            .setIcon(IconCompat.createWithResource(activity, R.mipmap.ic_news_launcher_round))
            .setIntent(launch)
            .build()
        // A null callback means the app is not told whether the user accepted the pin.
        ShortcutManagerCompat.requestPinShortcut(activity, shortcut, null)
    }
}
