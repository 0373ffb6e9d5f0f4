package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One target of the share sheet: an icon over a label, both taken from the layout's android:src
 * and android:text. The sheet's "last used" slot takes the icon and label of another item
 * through [setInfo]; [highlighted] marks an item and [refreshState] shows the mark (as the
 * selected state).
 */
class ShareItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    private val iconView = ImageView(context)
    private val labelView = TextView(context)

    var highlighted = false

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Framework attribute ids must be in ascending order: src before text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        iconView.setImageDrawable(a.getDrawable(0))
        labelView.text = a.getText(1)
        a.recycle()
        labelView.gravity = Gravity.CENTER
        addView(iconView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(labelView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /** Takes the icon and label of item. */
    fun setInfo(item: ShareItemView) {
        // A drawable draws in one view only, so the slot gets its own copy.
        val icon = item.iconView.drawable
        iconView.setImageDrawable(icon?.constantState?.newDrawable(resources) ?: icon)
        labelView.text = item.labelView.text
    }

    fun refreshState() {
        isSelected = highlighted
    }
}
