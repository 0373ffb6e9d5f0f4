package zj

import android.animation.ValueAnimator
import com.talvodex.android.newstoday.widget.WaveTextView

/** Moves character index of a WaveTextView to its animator's current offset and redraws it. */
class WaveUpdateListener(
    private val view: WaveTextView,
    private val index: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        view.waveOffsets[index] = animation.animatedValue as Float
        view.invalidate()
    }
}
