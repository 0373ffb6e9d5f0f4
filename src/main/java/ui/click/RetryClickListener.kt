package ui.click

import android.view.View

/** The retry button of a no-network view: runs [action] with the tapped view. */
class RetryClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    override fun onClick(view: View) {
        action(view)
    }
}
