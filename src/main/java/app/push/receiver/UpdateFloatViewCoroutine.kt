/*
 * Updates the floating TTS control over the most recent activity. It can rebuild the control's
 * view while keeping its position and attachment. It then binds the night-mode and playing state,
 * shows the control and wires its logo, close and speak buttons. Nothing happens when no activity
 * is recorded or FloatWindow.control() returns null.
 */
package app.push.receiver

import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import com.talvodex.android.newstoday.AppConfig
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import floatimpl.AppFloatControl
import floatimpl.BaseFloatControl
import floatwindow.FloatWindow

internal class UpdateFloatViewCoroutine(
    private val showView: Boolean,
    private val isPlaying: Boolean
) {

    suspend fun invokeSuspend() {

        // The last entry of AppConfig.activities is taken as the current activity.
        val activity = if (AppConfig.activities.isEmpty()) null else AppConfig.activities.last()

        if (null != activity) {

            // The control is cast to both BaseFloatControl and AppFloatControl below, so it must
            // be both, or a ClassCastException is thrown.
            val t = FloatWindow.control()
            if (t != null) {
                if (showView) {
                    (t as BaseFloatControl).let { control ->
                        control.helper.layoutId = R.layout.view_float_tts
                        if (control.getContainerGroup() != null) {
                            // Rebuilding replaces the view, so its attachment is read first and
                            // the new view is re-added only if the old one was attached.
                            val attached = control.isManagerViewAttached()
                            // 重建悬浮窗前记下原位置，重建后恢复
                            val x = control.managerView?.x ?: 0f
                            // A missing view gives a position of 0,0.
                            val y = control.managerView?.y ?: 0f
                            control.rebuildManagerView()
                            // Top-start gravity makes x and y offsets from the container's
                            // top-left corner, so the saved values put the new view where the old
                            // one was.
                            control.managerView?.let { view ->
                                (view.layoutParams as FrameLayout.LayoutParams).gravity =
                                    Gravity.TOP or Gravity.START
                                view.x = x
                                view.y = y
                                view.helper.logger?.log("fxView-updateManagerView-> RestoreLocation  x->$x,y->$y")
                            }
                            if (attached) {
                                control.getContainerGroup()?.addView(control.managerView)
                            }
                        }
                    }
                    (t as AppFloatControl).show(activity)
                }

                // State is bound on every call, whether or not the view was rebuilt.
                val darkMode = NewsApplication.isNightMode()
                activity.toString()
                val binder = FloatViewStateBinder(darkMode, isPlaying)
                (t as BaseFloatControl).viewHolder?.let {
                    binder.bind(it)
                }
                (t as AppFloatControl).show(activity)

                (t as BaseFloatControl).viewHolder?.let { t1 ->
                    (t1.getView(R.id.iv_logo) as ImageView?)?.let {   imageView ->
                        imageView.setOnClickListener(FloatLogoClickListener(t1, t))
                    }
                    (t1.getView(R.id.action_close) as ImageView?)?.let {   imageView ->
                        imageView.setOnClickListener(FloatCloseClickListener(t1, t))
                    }
                    (t1.getView(R.id.action_speek) as ImageView?)?.let {   imageView ->
                        imageView.setOnClickListener(FloatSpeakClickListener)
                    }
                }
            }

        }

    }

}
