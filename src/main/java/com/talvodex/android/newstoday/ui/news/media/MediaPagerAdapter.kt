/*
 * Supplies the two fragments for the media home pager, creating each on demand by position, with
 * FragmentStateAdapter keeping their saved state.
 */
package com.talvodex.android.newstoday.ui.news.media

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import mediahome.MediaNewsFragment
import mediahome.MediaVideoFragment

class MediaPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int {
        return 2
    }

    /**
     * Position 0 gives MediaNewsFragment and 1 gives MediaVideoFragment. Any other position falls
     * back to the news fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                MediaNewsFragment()
            }
            1 -> {
                MediaVideoFragment()
            }
            else -> MediaNewsFragment()
        }
    }

}
