/*
 * Click action that forwards to the comment item's onActionMenu callback, if one is set.
 */
package ui.widget

import android.view.View

class MenuActionClick(
    private val commentItem: CommentItemView
) : (View) -> Unit {
    override fun invoke(view: View) {
        commentItem.onActionMenu?.invoke(view)
    }
}
