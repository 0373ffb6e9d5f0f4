package app.push.receiver

import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.R

/**
 * The floating listen player (view_float_tts) over the current activity: its speak button
 * plays or pauses, its close button stops listening and removes it.
 */
object FloatPlayerView {
    private var view: View? = null

    /** Shows the player on the current activity (moved there when shown), with the play state. */
    fun update(show: Boolean, playing: Boolean) {
        val activity = AppConfig.currentActivity ?: return
        if (TtsPushReceiver.currentNews == null) {
            remove()
            return
        }
        val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
        var v = view
        if (v == null || show || v.parent !== content) {
            remove()
            v = create(activity)
            content.addView(
                v,
                FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.END or Gravity.CENTER_VERTICAL)
            )
            view = v
        }
        v.findViewById<ImageView>(R.id.action_speek)?.setImageResource(if (playing) R.drawable.ic_suspend else R.drawable.ic_play_2)
    }

    private fun create(activity: Activity): View {
        val v = LayoutInflater.from(activity).inflate(R.layout.view_float_tts, null, false)
        v.findViewById<View>(R.id.action_speek)?.setOnClickListener {
            it.context.sendBroadcast(TtsPushReceiver.buildPlayIntent().setPackage(it.context.packageName))
        }
        v.findViewById<View>(R.id.action_close)?.setOnClickListener {
            it.context.sendBroadcast(TtsPushReceiver.buildStopIntent().setPackage(it.context.packageName))
            remove()
        }
        return v
    }

    fun remove() {
        view?.let { (it.parent as? FrameLayout)?.removeView(it) }
        view = null
    }
}
