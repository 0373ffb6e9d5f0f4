package listener

import android.app.Activity
import android.view.View

/**
 * Tap outside a push pop-up's content: handled as the back key, so the pop-up's own rule
 * (its config's maskReturnKey) decides whether it closes. [type] is the kind of pop-up (2 listen
 * news).
 */
class PopWindowCloseListener(val activity: Activity, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        @Suppress("DEPRECATION")
        activity.onBackPressed()
    }
}
