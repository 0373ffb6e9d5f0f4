/*
 * Builds its three views in code and exposes them through Binding, so the caller can hide the
 * spinner, show the animation and set the message.
 */
package dialog

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.mainevents.BaseBindingDialog
import com.airbnb.lottie.LottieAnimationView

/**
 * Shown while the cache is cleared: a spinner first; the caller then swaps it for the done
 * animation and message.
 */
class ClearCacheDialog : BaseBindingDialog<ClearCacheDialog.Binding>() {

    /**
     * Holds the three views the caller changes; getRoot gives the padded column.
     */
    class Binding(
        private val root: LinearLayout,
        val loadingView: ProgressBar,
        val messageText: TextView,
        val doneAnimation: LottieAnimationView,
    ) : ViewBinding {
        override fun getRoot(): View = root
    }

    override fun createBinding(): ViewBinding {
        val context = requireContext()
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            // 24dp in pixels: at density 2.0 this is 48 px on every side.
            val pad = (24 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
        }
        val loading = ProgressBar(context)
        // Starts hidden. The three children stack vertically and centered, in the order spinner,
        // animation, message.
        val done = LottieAnimationView(context).apply { visibility = View.GONE }
        val message = TextView(context)
        root.addView(loading)
        root.addView(done)
        root.addView(message)
        return Binding(root, loading, message, done)
    }
}
