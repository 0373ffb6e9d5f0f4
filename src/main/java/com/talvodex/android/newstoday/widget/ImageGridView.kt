package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.detail.cover.dpToPx
import app.init.ImageLoader
import app.ui.click.ClickEvent

/**
 * The images of a reader's post: up to max thumbnails, three to a row. A tap on one goes to the
 * listener as DETAIL_CLICK_VIEW_BIG_IMAGE_POST with its index.
 */
class ImageGridView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val rows = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

    init {
        addView(rows, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    /** Shows images (their thumbnails when given); an empty list clears the grid. */
    fun setImages(
        images: List<String>,
        thumbs: List<String> = images,
        max: Int = 9,
        listener: ((View, Any?, ClickEvent) -> Unit)? = null
    ) {
        rows.removeAllViews()
        val count = minOf(images.size, max)
        visibility = if (count == 0) View.GONE else View.VISIBLE
        val gap = 4.dpToPx().toInt()
        val size = 100.dpToPx().toInt()
        var row: LinearLayout? = null
        for (i in 0 until count) {
            if (i % 3 == 0) {
                row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }
                rows.addView(row)
            }
            val image = ImageView(context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                setOnClickListener { listener?.invoke(it, i, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE_POST) }
            }
            row?.addView(image, LinearLayout.LayoutParams(0, size, 1f).apply { setMargins(gap, gap, gap, gap) })
            ImageLoader.with(this).load(thumbs.getOrNull(i) ?: images[i]).into(image)
        }
    }
}
