package scrollbar

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Moves a scrollbar thumb view along a list: its top follows the list's scroll position (at the
 * list's top when unscrolled, at its bottom when scrolled to the end).
 */
object ScrollbarBinder {

    @JvmStatic
    fun bind(thumb: View, recyclerView: RecyclerView) {
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val range = recyclerView.computeVerticalScrollRange() - recyclerView.computeVerticalScrollExtent()
                val track = recyclerView.height - thumb.height
                if (range <= 0 || track <= 0) {
                    thumb.translationY = 0f
                    return
                }
                val offset = recyclerView.computeVerticalScrollOffset().coerceIn(0, range)
                thumb.translationY = track * offset.toFloat() / range
            }
        })
    }
}
