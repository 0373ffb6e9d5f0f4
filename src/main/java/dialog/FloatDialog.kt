package dialog

import android.app.Activity
import app.push.receiver.FloatPlayerView
import app.push.receiver.TtsPushReceiver
import callback.ToggleCallback
import floatview.FloatHost

/**
 * The listen panel's controller: the panel FloatPlayerView shows while TtsPushReceiver reads a
 * news aloud, put on a page by attach and taken down by cancel.
 */
object FloatDialog {

    /** Told when the panel's menu folds or unfolds. */
    @JvmStatic
    var callback: ToggleCallback? = null

    /** The controller while a news is being listened to, else null. */
    fun current(): FloatDialog? = if (TtsPushReceiver.currentNews != null) this else null

    /** The panel on screen, if any. */
    val panel: FloatHost?
        get() = FloatPlayerView.host

    /** Busy while nothing is being read aloud: the menu callback is then not told. */
    @JvmStatic
    fun isBusy(): Boolean = !TtsPushReceiver.isPlaying

    /** Shows the panel on activity (moved there when it is on another page). */
    fun attach(activity: Activity) {
        FloatPlayerView.attach(activity, TtsPushReceiver.isPlaying)
    }

    /** Takes the panel down. */
    @JvmStatic
    fun cancel() {
        FloatPlayerView.remove()
    }
}
