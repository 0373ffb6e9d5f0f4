/*
 * Builds its layout in code as a vertical stack: a hidden results map, the tab strip, and a pager
 * that fills the rest. init connects a fragment adapter to the pager, labels the tabs through a
 * mediator and jumps to the requested tab. It then asks for the results; the observer shows the
 * map only when results with at least one entry arrive. Callers number tabs from 1 while pager
 * positions start at 0, so createFragment and setCurrentItem convert between them.
 */
package com.talvodex.android.newstoday.ui.election

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.ui.click.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.widget.ElectionCartogramView
import election.ElectionDiscussFragment
import election.ElectionListFragment

/**
 * The election screen: the results map (once the results are read) above three tabs, the
 * candidates with the election news, the calendar and the discussion.
 */
class ElectionActivity : BaseActivity<ViewBinding>() {

    private val viewModel by viewModels<ElectionViewModel>()

    /**
     * Assigned in createBinding; init uses them, so it works only after createBinding has run.
     */
    private lateinit var cartogram: ElectionCartogramView
    private lateinit var tabs: TabLayout
    private lateinit var pager: ViewPager2

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        val root = LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // Starts GONE, so the map takes no room until results are there.
        cartogram = ElectionCartogramView(this, null).apply { visibility = View.GONE }
        root.addView(cartogram, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        tabs = TabLayout(this)
        root.addView(tabs, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // A view id lets the pager's state be saved and restored with the view hierarchy.
        pager = ViewPager2(this).apply { id = R.id.container }
        // A height of 0 with weight 1 gives the pager all the space left below the map and the
        // tabs.
        root.addView(pager, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        return ViewBinding { root }
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Push_Election_Title))
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = TAB_TITLES.size

            // Position 0 maps to tab 1 (candidates) and position 1 to tab 2 (calendar); any other
            // position, here 2, gets the discussion.
            override fun createFragment(position: Int): Fragment = when (position + 1) {
                TAB_CANDIDATES -> ElectionListFragment()
                TAB_CALENDAR -> ElectionScheduleFragment()
                else -> ElectionDiscussFragment()
            }
        }
        TabLayoutMediator(tabs, pager) { tab, position -> tab.setText(TAB_TITLES[position]) }.attach()
        // For example, an extra of 5 is clamped to 3, which is pager position 2. A missing extra
        // opens the candidates, and 0 or a negative value becomes 1.
        val tab = intent.getIntExtra(EXTRA_TAB, TAB_CANDIDATES).coerceIn(1, TAB_TITLES.size)
        // false switches to the tab without a smooth-scroll animation.
        pager.setCurrentItem(tab - 1, false)

        // A null result or an empty list leaves the map as it was, hidden if it was never shown.
        viewModel.voteResult.observe(this) { result ->
            if (result != null && result.list.isNotEmpty()) {
                cartogram.setData(result)
                cartogram.visibility = View.VISIBLE
            }
        }
        viewModel.loadVoteResult()
    }

    companion object {
        const val EXTRA_TAB = "intent_election_tab"
        /** Tabs are numbered from 1, as the callers pass them. */
        const val TAB_CANDIDATES = 1
        const val TAB_CALENDAR = 2
        const val TAB_DISCUSS = 3
        private val TAB_TITLES = intArrayOf(
            R.string.App_Election_Candidates, R.string.App_Election_Calendar, R.string.App_Election_Discuss
        )

        /** Opens the election screen on tab (1 candidates, 2 calendar, 3 discussion). */
        @JvmStatic
        fun start(activity: Activity?, tab: Int) {
            // With a null activity nothing is started.
            activity ?: return
            activity.startActivity(Intent(activity, ElectionActivity::class.java).putExtra(EXTRA_TAB, tab))
        }
    }
}
