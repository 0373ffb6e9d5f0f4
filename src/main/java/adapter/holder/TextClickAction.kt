/*
 * Click action that passes the view and its fixed text to the TextClickViewHolder's
 * onClickListener.
 */
package adapter.holder

import android.view.View

class TextClickAction(
    private val holder: TextClickViewHolder,
    private val text: String,
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickListener(view, text)
    }
}
