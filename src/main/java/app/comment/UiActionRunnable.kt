/*
 * Runs one of three UI actions chosen by kind, casting target to the type that action needs, so a
 * target of the wrong type throws ClassCastException. Kind 0 opens the comment writer, 1 hides the
 * soft keyboard, and any other value shows the host's dialog.
 */
package app.comment

import android.view.inputmethod.InputMethodManager
import app.widget.DialogHost
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.settings.CitySearchActivity

class UiActionRunnable(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as CommentListActivity
                // Nothing happens when the activity has no comment writer.
                activity.commentWriter?.let {
                    it.show(activity.newsObjType, activity.newsId, delayMillis = 400L)
                }
            }

            1 -> {
                val activity = target as CitySearchActivity
                val imm = activity.getSystemService("input_method") as InputMethodManager
                // Without a focused view there is no window token, so the keyboard is left as it
                // is.
                activity.currentFocus?.let {
                    imm.hideSoftInputFromWindow(it.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
            }

            else -> {
                val host = target as DialogHost
                host.dialog.show()
            }
        }
    }
}
