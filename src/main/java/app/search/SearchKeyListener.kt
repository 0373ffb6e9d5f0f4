/*
 * Handles key presses on the search screen. Enter hides the soft keyboard from the search field's
 * window and is consumed, and every other key is passed on unhandled.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.talvodex.android.newstoday.ui.news.search.SearchActivity
import databinding.ActivitySearchBinding

class SearchKeyListener(private val activity:SearchActivity) :View.OnKeyListener{
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            val imm =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is hidden only when the input method is active, but Enter is reported
            // as handled either way.
            if (imm.isActive) {
                imm.hideSoftInputFromWindow(
                    (activity.binding as ActivitySearchBinding).etKey.windowToken,
                    0
                )
            }
            return true
        }

        return false
    }
}
