package actions

import android.view.View
import app.localnews.TodayNewsFragment

/**
 * A click of a home feed page's empty or no-network view; kind picks the page and what it does.
 * 2: the Today page loads again.
 */
class IndexedAction(private val owner: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            2 -> (owner as TodayNewsFragment).requestRefresh()
        }
    }
}
