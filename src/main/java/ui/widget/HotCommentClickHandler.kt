/*
 * Forwards a click to the hot comment view's onCommentClick, and does nothing when that is unset.
 */
package ui.widget

import android.view.View
import com.talvodex.android.newstoday.widget.NewsHotCommentView

class HotCommentClickHandler(private val hotCommentView: NewsHotCommentView) : (View) -> Unit {
    override fun invoke(view: View) {
        hotCommentView.onCommentClick?.invoke(view)
    }
}
