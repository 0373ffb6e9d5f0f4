package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider of [height] px in [color] between the rows of a list. [orientation] 1 draws no line
 * under the last row, 2 draws one under every row. The margins (px) inset the line; [topMargin]
 * and [bottomMargin] add space above and below it.
 */
class NewsItemDecoration(
    val context: Context,
    val height: Int,
    val color: Int,
) : RecyclerView.ItemDecoration() {

    var orientation = 1
    var leftMargin = 0
    var rightMargin = 0
    var topMargin = 0
    var bottomMargin = 0

    /**
     * Decides per row of a feed whether a divider goes under it, and whether the divider above a
     * row is the special one (full width, no margins), e.g. under a header.
     */
    fun interface DividerCallback {
        fun shouldDrawDivider(position: Int): Boolean

        fun shouldDrawSpecialDivider(position: Int): Boolean = false
    }

    var dividerCallback: DividerCallback? = null

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = this@NewsItemDecoration.color }

    private fun hasDivider(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return false
        val count = parent.adapter?.itemCount ?: 0
        if (dividerCallback?.shouldDrawDivider(position) == false) return false
        return orientation == 2 || position < count - 1
    }

    private fun isSpecial(parent: RecyclerView, view: View): Boolean {
        val position = parent.getChildAdapterPosition(view)
        val count = parent.adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position + 1 < count &&
            dividerCallback?.shouldDrawSpecialDivider(position + 1) == true
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (hasDivider(parent, view)) {
            outRect.set(0, 0, 0, topMargin + height + bottomMargin)
        } else {
            outRect.set(0, 0, 0, 0)
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (height <= 0) return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (!hasDivider(parent, child)) continue
            val special = isSpecial(parent, child)
            val left = parent.paddingLeft + if (special) 0 else leftMargin
            val right = parent.width - parent.paddingRight - if (special) 0 else rightMargin
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin + topMargin
            canvas.drawRect(left.toFloat(), top.toFloat(), right.toFloat(), (top + height).toFloat(), paint)
        }
    }
}
