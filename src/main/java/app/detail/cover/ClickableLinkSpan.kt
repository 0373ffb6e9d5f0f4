/*
 * A clickable span that passes taps to a callback and draws the linked text in a given colour,
 * with no underline.
 */
package app.detail.cover

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/**
 * 可点击的链接 Span
 */
class ClickableLinkSpan(
    private val linkColor: Int,
    private val onClick: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick()
    }

    override fun updateDrawState(ds: TextPaint) {
        // Must run first, because it sets the default link colour and underline that the next two
        // lines then replace.
        super.updateDrawState(ds)
        ds.color = linkColor
        ds.isUnderlineText = false
    }
}
