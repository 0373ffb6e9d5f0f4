/*
 * Stores each selected ViewPager2 page in the fragment's selectedTab, which MainLocalListenerJob
 * reads later.
 */
package app.ui.callbacks

import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(
    private val fragment: LocalFragment
) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {

        fragment.selectedTab = position
    }
}
