/*
 * Sets item gaps for a RecyclerView whose items pair up by position parity. Each item gets
 * topSpacing above it, except position 0 once a header has been seen. Items also get mirrored side
 * insets of topSpacing and sideSpacing/2. Items with the item_bottom_common view type get no side
 * inset.
 */
package ui.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.talvodex.android.newstoday.R

class SpacingItemDecoration2(private val topSpacing: Int, private val sideSpacing: Int) : RecyclerView.ItemDecoration() {

    /**
     * Set to true the first time any item has the coupon_header_recommend view type, and never
     * reset afterwards.
     */
    private var hasHeader = false

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val viewPosition = parent.getChildAdapterPosition(view)
        if (parent.adapter!!.itemCount <= 0) {
            return
        }
        parent.adapter?.let {
            if (it.getItemViewType(viewPosition) == R.layout.coupon_header_recommend) {
                hasHeader = true
            }
        }
        if (hasHeader) {
            if (viewPosition != 0) {
                outRect.top = topSpacing
            }
        } else {
            outRect.top = topSpacing

        }

        // 判断 item 是否是最后一行
        val isLastItem = parent.adapter?.getItemViewType(viewPosition) == R.layout.item_bottom_common

        // 设置左右偏移量
        if (!isLastItem) {
            if (hasHeader) {
                if (viewPosition != 0) {
                    // A header shifts positions by one, so parity flips: position 2 gets left
                    // sideSpacing/2 and right topSpacing, the mirror of the no-header case.
                    if (viewPosition % 2 == 0) {
                        outRect.left = sideSpacing / 2
                        outRect.right = topSpacing
                    } else {
                        outRect.left = topSpacing
                        outRect.right = sideSpacing / 2
                    }
                }
            } else {
                if (viewPosition % 2 == 0) {
                    outRect.left = topSpacing
                    outRect.right = sideSpacing / 2
                } else {
                    outRect.left = sideSpacing / 2
                    outRect.right = topSpacing
                }
            }


        }
    }
}
