package app.push.receiver

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import dialog.FloatDialog
import floatview.FloatHost

/**
 * The floating listen player (view_float_tts) over the current activity: its logo folds and
 * unfolds the menu, its speak button plays or pauses, its close button stops listening and
 * removes it; TtsFloatStyler styles it for day/night and the play state.
 */
object FloatPlayerView {
    private var view: View? = null

    /** The panel on screen, if any. */
    var host: FloatHost? = null
        private set

    /** Shows the player on the current activity (moved there when shown), with the play state. */
    fun update(show: Boolean, playing: Boolean) {
        val activity = AppConfig.currentActivity ?: return
        if (show) remove()
        attach(activity, playing)
    }

    /** Shows the player on activity (made anew when it is on another page), with the play state. */
    fun attach(activity: Activity, playing: Boolean) {
        if (TtsPushReceiver.currentNews == null) {
            remove()
            return
        }
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        var v = view
        if (v == null || v.parent !== content) {
            remove()
            v = create(activity)
            content.addView(
                v,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
            )
            view = v
        }
        host?.let { TtsFloatStyler(NewsApplication.isNightMode(), playing).applyTheme(it) }
    }

    private fun create(activity: Activity): View {
        val v = LayoutInflater.from(activity).inflate(R.layout.view_float_tts, null, false)
        val panel = FloatHost(v)
        host = panel
        v.findViewById<View>(R.id.iv_logo)?.setOnClickListener(MenuToggleListener(panel, FloatDialog))
        v.findViewById<View>(R.id.action_speek)?.setOnClickListener(PlayClickListener.INSTANCE)
        v.findViewById<View>(R.id.action_close)?.setOnClickListener(CloseClickListener(panel, FloatDialog))
        return v
    }

    fun remove() {
        view?.let { (it.parent as? FrameLayout)?.removeView(it) }
        view = null
        host = null
    }
}
