package app.detail.cover

import androidx.recyclerview.widget.RecyclerView

/** Scrolls the list to position once it has been laid out (posted by postScrollTo). */
class ListScrollRunnable(private val recyclerView: RecyclerView, private val position: Int) : Runnable {
    override fun run() {
        recyclerView.scrollToPosition(position)
    }
}
