package app.detail.cover

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Setup shared by the home pagers.
 */
object ViewPagerHelper {
    /** Turns off the over-scroll glow of the pager's inner list. */
    fun configurePager(pager: ViewPager2) {
        (pager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
