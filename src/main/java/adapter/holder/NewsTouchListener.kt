package adapter.holder

import android.view.MotionEvent
import android.view.View

/**
 * Touch listener of a news row (NewsViewHolder2). It consumes nothing, so the row's click
 * listener still fires.
 */
class NewsTouchListener(private val holder: NewsViewHolder2) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean = false
}
