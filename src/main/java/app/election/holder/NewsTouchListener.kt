package app.election.holder

import android.app.Activity
import android.view.MotionEvent
import android.view.View

/**
 * Touching a post row clears the input focus of the screen it sits in (e.g. a comment box), so
 * the keyboard's field lets go. The touch is never consumed.
 */
class NewsTouchListener(private val holder: ElectionNewsViewHolder) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            (holder.binding.root.context as? Activity)?.currentFocus?.clearFocus()
        }
        return false
    }
}
