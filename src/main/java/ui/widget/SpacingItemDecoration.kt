/*
 * Horizontal item spacing: edgeSpacing goes on the outer side of the first and last items, and
 * half of itemSpacing goes on each inner side.
 */
package ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(
    private val edgeSpacing: Int,
    private val itemSpacing: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        // An adapter must be attached, or !! throws.
        val itemCount = parent.adapter!!.itemCount
        // With edgeSpacing 16 and itemSpacing 10, the first item gets 16 left and 5 right, middle
        // items get 5 and 5, and the last item gets 5 and 16. A single item counts as first. A
        // view with no adapter position (-1) gets the middle offsets.
        if (itemCount > 0) {
            if (position == 0) { // first
                outRect.left = edgeSpacing
                outRect.right = itemSpacing / 2
            } else if (position == itemCount - 1) { // end
                outRect.left = itemSpacing / 2
                outRect.right = edgeSpacing
            } else {
                outRect.left = itemSpacing / 2
                outRect.right = itemSpacing / 2
            }
        }
    }
}
