/*
 * Reserves space between rows in getItemOffsets and paints it in onDraw. Each row except the last
 * gets height px below it. The first row gets edgeSpace above it and the last gets edgeSpace
 * below. onDraw fills the strip under each visible child except the adapter's last item, and draws
 * nothing when the colour is 0.
 */
package widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [height] px between rows, filled with [color] (0 leaves it empty), and [edgeSpace] px
 * above the first row and below the last.
 */
class LineDividerDecoration(
    context: Context,
    private val height: Int,
    color: Int,
) : RecyclerView.ItemDecoration() {

    var edgeSpace = 0

    private val paint = Paint().apply { this.color = color }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        outRect.top = if (position == 0) edgeSpace else 0
        // With 3 items, height 1 and edgeSpace 8: row 0 gets top 8 and bottom 1, row 1 gets 0 and
        // 1, row 2 gets 0 and 8. A single row gets edgeSpace on both sides.
        outRect.bottom = if (position == count - 1) edgeSpace else height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (paint.color == 0) return
        val count = parent.adapter?.itemCount ?: 0
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // The last item's bottom space is edge space, not a divider, so it stays unpainted.
            if (parent.getChildAdapterPosition(child) == count - 1) continue
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}
