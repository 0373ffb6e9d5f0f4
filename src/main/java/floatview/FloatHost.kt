package floatview

import android.view.View
import com.talvodex.android.newstoday.R

/**
 * The listen panel on screen (layout view_float_tts): its views by id, whether a page has shown
 * it, and its menu (speak and close), which the logo folds and unfolds.
 */
class FloatHost(val view: View) {

    /** Set once a page has wired and shown the panel. */
    var isShown = false

    fun <T : View> findView(id: Int): T? = view.findViewById(id)

    /** shown is the menu's state before the tap: a shown menu folds away, a hidden one unfolds. */
    fun setMenuState(shown: Boolean) {
        findView<View>(R.id.tts_menu)?.visibility = if (shown) View.GONE else View.VISIBLE
    }
}
