/*
 * Adds an app shortcut through ShortcutHelper when an AddAppShortCutEvent arrives; any other value
 * fails the cast.
 */
package app.mainevents

import app.util.ShortcutHelper
import com.talvodex.android.newstoday.core.eventbus.AddAppShortCutEvent
import com.talvodex.android.newstoday.ui.MainActivity

class ShortcutObserver(private val activity: MainActivity) :
    (Any?) -> Unit by {
        it as AddAppShortCutEvent
        ShortcutHelper.addShortcut(activity)
    }
