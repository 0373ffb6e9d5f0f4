/*
 * Adds the same gap to the right and bottom of every item and none to the left or top. For
 * example, spacing 8 gives each item 8 pixels on both of those sides.
 */
package app.election.holder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // While the RecyclerView has no adapter, no offset is set.
        parent.adapter?.let {
            outRect.right = spacing
            outRect.bottom = spacing
        }
    }
}
