package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text that, when [expandEnabled], shows at most [collapsedLines] lines until it is tapped; a tap
 * shows the whole text and another collapses it again. Without expandEnabled the whole text shows
 * and taps pass to the parent.
 */
class ExpandableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var collapsedLines = 4

    var expandEnabled = false
        set(value) {
            field = value
            expanded = false
            if (value) {
                setOnClickListener {
                    expanded = !expanded
                    applyState()
                }
            } else {
                setOnClickListener(null)
                isClickable = false
            }
            applyState()
        }

    private var expanded = false

    init {
        ellipsize = android.text.TextUtils.TruncateAt.END
    }

    /** Shows text from its start, collapsed when expanding is enabled. */
    fun setOriginalText(text: CharSequence) {
        expanded = false
        setText(text)
        applyState()
    }

    private fun applyState() {
        maxLines = if (expandEnabled && !expanded) collapsedLines else Int.MAX_VALUE
    }
}
