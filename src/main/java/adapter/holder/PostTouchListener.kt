package adapter.holder

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a post row (NewsItemViewHolder). It consumes nothing, so the row's click
 * listener still fires.
 */
class PostTouchListener(private val holder: NewsItemViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
