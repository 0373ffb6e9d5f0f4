/*
 * Hosts a swipeable news pager whose page 0 is a today page and whose later pages are date pages
 * built from the tab view's list. Page changes drive exposure bookkeeping on the child fragments:
 * the outgoing page is paused and the incoming one gets a resume time, and show analytics are
 * logged only after the first selection. Event-bus subscriptions refresh the visible page, move
 * between tabs and toggle the election banner. Child pages are found by type in
 * childFragmentManager's fragment list, so positions map to that list by order.
 */
package app.ui.callbacks

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import app.city.NewsPagerAdapter
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DateHelper
import app.detail.cover.ErrorReporter
import app.detail.cover.ViewPagerHelper
import app.detail.cover.isRefreshIndicatorVisible
import app.detail.cover.setDebouncedClickListener
import app.localnews.NorDailyFragment as DailyHistoryFragment
import app.localnews.TodayNewsFragment
import app.mainevents.BaseFragment
import app.news.api.UserSession
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.MediaOfflineEvent
import com.talvodex.android.newstoday.core.eventbus.MoreNewsEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshHomeEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.core.eventbus.SwitchNewTabEvent
import com.talvodex.android.newstoday.core.eventbus.UserCountryChangeEvent
import com.talvodex.android.newstoday.ui.election.ElectionActivity
import com.talvodex.android.newstoday.ui.news.search.SearchActivity
import yh.HomeBinding

class HomeDailyFragment : BaseFragment<HomeBinding>() {
    /**
     * Stays false until the first onPageSelected call, which only sets it, so show analytics start
     * from the second selection on.
     */
    private var pendingShow = false
    override fun createBinding(): HomeBinding {
        return HomeBinding.inflate(layoutInflater)
    }

    private var pagerAdapter: NewsPagerAdapter? = null

    /**
     * Mirrors the pager position, where 0 is the today page, and keeps its value across view
     * recreation because it lives on the fragment.
     */
    private var currentTab = DEFAULT_TAB_INDEX
    override fun initView() {
        binding?.pager?.let { ViewPagerHelper.configurePager(it) }
        binding?.apply {
            pagerAdapter = NewsPagerAdapter(
                manager = childFragmentManager,
                lifecycle = viewLifecycleOwner.lifecycle
            )
            // pagerAdapter must be assigned before updateFragments, which fills it through
            // pagerAdapter?.apply and would otherwise build the list and drop it.
            pager.adapter = pagerAdapter
            updateFragments()
            tabView.bind(holder = TabListViewHolder(this@HomeDailyFragment, this), pager = pager,
                ivCalendar = ivCalendar,
                ivRedDotView = ivRedDot
            )
            // Restores the last tab without animation when the view is rebuilt.
            pager.setCurrentItem(currentTab, false)
        }
        binding?.pager?.offscreenPageLimit = 1
        binding?.let { homeBinding ->
            homeBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // This call ends the outgoing tab's exposure, before currentTab changes; the
                    // second call stamps the incoming tab. The set-up selection repeats the shown
                    // tab, which has no exposure to end.
                    if (position != currentTab) pauseCurrentTab()
                    currentTab = position
                    // True marks the incoming page as counting toward exposure from this moment.
                    markTabTime(true)
                    if (pendingShow) {
                        if (currentTab == DEFAULT_TAB_INDEX) {
                            AnalyticsTracker.logEvent("Home_Today_Show")
                            getString(R.string.App_Date_Today)
                        } else {
                            AnalyticsTracker.logEvent("Home_${position}_Show")
                            val items = homeBinding.tabView.getList()
                            // Falls back to the first tab when the index is out of range
                            DateHelper.formatMonthDay(
                                requireContext(),
                                (if (currentTab >= 0 && currentTab < items.size) items[currentTab] else items[0]).time
                            )
                        }
                    } else {
                        // First callback: only arms later show logging.
                        pendingShow = true
                    }
                }
            })
        }
    }

    override fun initListener() {
        binding?.vTopBg?.setDebouncedClickListener {
            SearchActivity.start(activity, 1, null)
        }
        binding?.voteContent?.setDebouncedClickListener {
            ElectionActivity.start(activity, 1)
        }
        subscribe<RefreshHomeEvent> {
            refreshCurrentTab()
        }
        subscribe<LocationEvent> {
            updateVoteVisibility()
        }
        subscribe<SwitchNewTabEvent> {
            binding?.apply {
                // Wraps around, so with 3 tabs, moving on from tab 2 gives (2 + 1) % 3 = 0, the
                // today page; getSize() must be non-zero for the modulo.
                val pos = (currentTab + 1) % tabView.getSize()
                pager.setCurrentItem(pos)
            }
        }
        subscribe<RefreshUserEvent> {
            // Skips the refresh when the fragment is not attached to a context.
            if (context != null) {
                getTodayFragment()?.requestRefresh()
                updateVoteVisibility()
            }
        }
        subscribe<MediaOfflineEvent> {
            if (context != null) {
                getTodayFragment()?.requestRefresh()
            }
        }
        subscribe<MoreNewsEvent> {
            // Jumps back to the today page.
            binding?.pager?.setCurrentItem(0)
        }
        subscribe<UserCountryChangeEvent> {
            updateVoteVisibility()
        }
        // Sets the banner once at start, since the subscriptions only react to later events.
        updateVoteVisibility()
    }

    /**
     * Reads currentTab, so it must run before currentTab is moved to the new position.
     */
    fun pauseCurrentTab() {
        when (currentTab) {
            0 -> {
                getTodayFragment()?.run {
                    reportExposure()
                    exposureCurrentShow = false
                }
            }

            else -> {
                getNewsFragment(currentTab)?.run {
                    reportExposure()
                    needReportExposure = false
                }
            }
        }
    }

    /**
     * Stamps the current page's resume time and sets whether its exposure counts; page 0 and the
     * date pages use different field names for the same role.
     */
    fun markTabTime(flag: Boolean) {
        when (currentTab) {
            0 -> {
                getTodayFragment()?.run {
                    this.resumeTime = System.currentTimeMillis()
                    exposureCurrentShow = flag
                }
            }

            else -> {
                getNewsFragment(currentTab)?.run {
                    lastResumeTime = System.currentTimeMillis()
                    needReportExposure = flag
                }
            }
        }
    }

    /**
     * Date pages start at pager position 1, so position 2 maps to the second DailyHistoryFragment
     * in the manager's list; callers pass only positions above 0. Returns null when the list is
     * too short.
     */
    fun getNewsFragment(position: Int): DailyHistoryFragment? {
        return childFragmentManager.fragments.filterIsInstance(DailyHistoryFragment::class.java)
            .let {
                if (!it.isNullOrEmpty() && it.size > position - 1) {
                    it[position - 1]
                } else {
                    null
                }
            }
    }

    /**
     * Takes the first TodayNewsFragment found, or null if none is attached yet.
     */
    fun getTodayFragment(): TodayNewsFragment? {
        return childFragmentManager.fragments.filterIsInstance(TodayNewsFragment::class.java)
            .let {
                if (it.isNullOrEmpty()) {
                    null
                } else {
                    it[0]
                }
            }
    }

    /**
     * True only while the current page's swipe-refresh indicator is visible; false when the view
     * or context is gone, the page is not found, or an exception is thrown.
     */
    fun canScrollUpCurrent(): Boolean {
        binding?.let {
            try {
                context?.let { _ ->
                    return when (it.pager.currentItem) {
                        0 -> {
                            getTodayFragment()
                                ?.binding?.swipeRefresh?.isRefreshIndicatorVisible() == true
                        }

                        else -> {
                            getNewsFragment(it.pager.currentItem)
                                ?.binding?.swipeRefresh?.isRefreshIndicatorVisible() == true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    /**
     * Uses pager.currentItem rather than currentTab, so it follows the pager even before the page
     * callback has run.
     */
    fun refreshCurrentTab() {
        binding?.let {
            try {
                context?.let { _ ->
                    when (it.pager.currentItem) {
                        0 -> {
                            getTodayFragment()?.requestRefresh()
                        }

                        else -> {
                            getNewsFragment(it.pager.currentItem)?.requestRefresh()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun updateVoteVisibility() {
        binding?.let {
            val showElectionBanner =
                when (UserSession.currentUser?.showAmericanElection()) {
                    true -> View.VISIBLE
                    else -> View.GONE
                }

            it.voteContent.visibility = showElectionBanner
        }
    }

    /**
     * Uses the same event names as onPageSelected, for the current tab without a page change.
     */
    fun reportCurrentTab() {
        if (currentTab == 0) {
            AnalyticsTracker.logEvent("Home_Today_Show")
        } else {
            AnalyticsTracker.logEvent("Home_${currentTab}_Show")
        }
    }

    /**
     * Rebuilds the adapter's list and reuses attached child fragments: the last TodayNewsFragment,
     * then for each tab item the last DailyHistoryFragment whose dailyTime equals the item's time.
     */
    fun updateFragments() {
        try {
            val fragmentList = arrayListOf<Fragment>()
            val todayNewsFragment = childFragmentManager.fragments.findLast { it is TodayNewsFragment }
                .let { it as? TodayNewsFragment }
            todayNewsFragment?.apply {
                // Takes the reused page out of the fragment list before it is handed to the
                // adapter.
                this@HomeDailyFragment.childFragmentManager.fragments.remove(this)
            }
            fragmentList.add(todayNewsFragment ?: TodayNewsFragment())

            binding?.tabView?.getList().let {
                it?.forEachIndexed { index, tabItem ->
                    val findFragment =
                        childFragmentManager.fragments.filterIsInstance(DailyHistoryFragment::class.java)
                            .findLast {
                                it.dailyTime == tabItem.time
                            }
                    if (findFragment != null) {
                        childFragmentManager.fragments.remove(findFragment)
                        fragmentList.add(findFragment)
                    } else if (!tabItem.isDisabled) {
                        fragmentList.add(
                            DailyHistoryFragment().apply {
                                arguments = Bundle().apply {
                                    // The new page reads its date and tab index from these
                                    // argument keys.
                                    putLong("ex_daily_time", tabItem.time)
                                    putInt("ex_daily_index", index)
                                }
                            }
                        )
                    }
                }
            }
            pagerAdapter?.apply {
                // Replaces the whole list and then notifies, so the pager redraws every page from
                // the new order.
                fragments.clear()
                fragments.addAll(fragmentList)
                notifyDataSetChanged()
            }
        } catch (e: Exception) {
            // Any failure is reported and swallowed; if it happens before the adapter step, the
            // adapter keeps its old list.
            ErrorReporter.report("updateFragments", e)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the adapter when the view goes away; initView builds a new one for the next
        // view.
        binding?.pager?.adapter = null
    }

    companion object {
        /**
         * Position of the today page; onPageSelected checks it to choose the today show event.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
