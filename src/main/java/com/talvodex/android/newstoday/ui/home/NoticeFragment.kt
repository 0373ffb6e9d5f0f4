/*
 * Hosts four notice-list pages in a ViewPager2 linked to a TabLayout. `initView` builds the
 * per-tab colors, the tab listener, the pager adapter, the indicator color callback and the
 * mediator. `initListener` wires up the back and menu buttons. `currentTab` is written by the tab
 * listener and read by the menu click: tabs 0 and 1 open a popup, and other tabs open
 * `NoticeSettingActivity`. The pager height is fixed to its first measured value, and the first
 * page reloads on every resume after the first.
 */
package com.talvodex.android.newstoday.ui.home

import android.animation.ArgbEvaluator
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import databinding.FragmentNoticeBinding
import app.mainevents.BaseFragment
import app.notice2.NoticeListFragment
import popup.ActionPopupMenu
import popup.MenuType
import popup.PopupMenuClickListener
import popup.PopupMenuItem
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import com.applovin.exoplayer2.a.NoticeTabConfigurer

class NoticeFragment : BaseFragment<FragmentNoticeBinding>() {

    /**
     * This field is updated only in `onTabSelected`, and the menu click uses it to choose between
     * the popup and the settings screen.
     */
    var currentTab = 0
    /**
     * The adapter returns these two held instances for positions 0 and 1. Positions 2 and 3 get a
     * new instance on each `createFragment` call.
     */
    var firstFragment = NoticeListFragment()
    var secondFragment = NoticeListFragment()
    /**
     * Stays true until the first `onResume` completes, so the reload in `onResume` runs only on
     * later resumes.
     */
    var isFirstResume = true
    /**
     * A single evaluator shared with `IndicatorColorListener` to blend neighbouring tab colors
     * while the pager scrolls.
     */
    val colorEvaluator = ArgbEvaluator()

    companion object {
        const val DEFAULT_TAB = 0
    }

    override fun createBinding(): ViewBinding = FragmentNoticeBinding.inflate(layoutInflater)

    override fun initView() {
        binding?.apply {

            // Holds one color per tab, indexed by position. Its size of 4 matches `getItemCount`
            // and the four titles, and both `tabColors[currentTab]` and the scroll blending rely
            // on that.
            val tabColors = intArrayOf(
                ContextCompat.getColor(root.context, R.color.c7_1),
                ContextCompat.getColor(root.context, R.color.c7_3),
                ContextCompat.getColor(root.context, R.color.c7_4),
                ContextCompat.getColor(root.context, R.color.c7_5)
            )
            tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    // Selecting a tab hides the `red_dot` view inside its own custom view.
                    // Positions outside 0 to 3 fall through with no effect.
                    when (tab.position) {
                        0 -> {
                            binding?.tabLayout?.getTabAt(0)?.customView?.findViewById<View>(R.id.red_dot)?.isVisible =
                                false
                        }

                        1 -> {
                            binding?.tabLayout?.getTabAt(1)?.customView?.findViewById<View>(R.id.red_dot)?.isVisible =
                                false
                        }

                        2 -> {
                            binding?.tabLayout?.getTabAt(2)?.customView?.findViewById<View>(R.id.red_dot)?.isVisible =
                                false
                        }

                        3 -> {
                            binding?.tabLayout?.getTabAt(3)?.customView?.findViewById<View>(R.id.red_dot)?.isVisible =
                                false
                        }
                    }

                    currentTab = tab.position
                    if (currentTab == 1) {
                        AnalyticsTracker.logEvent("Notice_Post_Show")
                    }
                    // The selected tab's text takes its own color, and `onTabUnselected` sets it
                    // back to `t3`.
                    tab.customView?.findViewById<TextView>(R.id.tab)?.setTextColor(
                        tabColors[currentTab]
                    )
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    // If the fragment is no longer attached to a context, the text color is left
                    // unchanged.
                    context?.apply {
                        tab.customView?.findViewById<TextView>(R.id.tab)?.setTextColor(
                            ContextCompat.getColor(this, R.color.t3)
                        )
                    }
                }

                override fun onTabReselected(tab: TabLayout.Tab) {
                }
            })

            // All pager setup is skipped when the fragment has no activity, but the height update
            // below still runs.
            activity?.let {
                // set Adapter to pager
                val adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
                    override fun getItemCount(): Int = 4

                    override fun createFragment(position: Int): Fragment {
                        return when (position) {
                            0 -> firstFragment
                            1 -> secondFragment
                            // Only the third page receives the `KEY_IS_CONTENT` argument, set to
                            // 1.
                            2 -> NoticeListFragment().apply {
                                arguments =
                                    Bundle().apply {
                                        putInt("KEY_IS_CONTENT", 1)
                                    }
                            }

                            else -> {
                                NoticeListFragment()
                            }
                        }
                    }
                }
                // The callback gets the fragment, for access to the shared evaluator, and the
                // binding, so it can write the indicator color.
                pager.registerOnPageChangeCallback(
                    IndicatorColorListener(
                        tabColors,
                        this@NoticeFragment,
                        this@apply
                    )
                )
                pager.adapter = adapter
                // Keeps one page on each side of the current one created and attached.
                pager.offscreenPageLimit = 1

                // set TabLayoutMediator to add TabItem
                val tabTitles = arrayOf(
                    getString(R.string.App_Notice_Push_News),
                    getString(R.string.App_Home_Video),
                    getString(R.string.App_Post_24),
                    getString(R.string.App_Notice_Comment)
                )
                // The mediator creates one tab for each adapter item and hands each tab to
                // `NoticeTabConfigurer` along with this fragment and the titles.
                val tabLayoutMediator = TabLayoutMediator(
                    tabLayout,
                    pager,
                    NoticeTabConfigurer(this@NoticeFragment, tabTitles)
                )
                // `attach` fills the TabLayout and keeps the tab selection and the pager position
                // in sync.
                tabLayoutMediator.attach()
            }
            updateViewPagerHeight()
        }
    }

    override fun initListener() {
        binding?.apply {
            actionBack.setDebouncedClickListener {
                requireActivity().finish()
            }
            // The click listener is debounced, so rapid repeated taps do not open several popups
            // or activities.
            menu.setDebouncedClickListener { view ->
                if (currentTab == 0 || currentTab == 1) {
                    activity?.also {
                        // Built before the finishing check, then wrapped in a
                        // `PopupMenuClickListener` for the two popup items.
                        val menuItemClickListener = MenuItemClickListener(it, this@NoticeFragment)
                        if (!it.isFinishing) {
                            ActionPopupMenu(
                                activity = it,
                                list = mutableListOf<PopupMenuItem>().apply {
                                    add(
                                        PopupMenuItem(
                                            title = it.getString(R.string.App_NotificaionSetting),
                                            icon = R.drawable.authority_notify,
                                            menuType = MenuType.MENU_NEWS_NOTIFICATION
                                        )
                                    )
                                    add(
                                        PopupMenuItem(
                                            title = it.getString(R.string.App_Favor_Delete),
                                            icon = R.drawable.icon_rubbish_wire,
                                            menuType = MenuType.MENU_NEWS_NOTIFICATION_CLEAN
                                        )
                                    )
                                },
                                itemClickListener = PopupMenuClickListener(it, menuItemClickListener),
                                true
                            ).apply {
                                // Checked again after the popup is built, this time for both
                                // finishing and destroyed, right before it is anchored to the
                                // clicked view.
                                if (!it.isFinishing && !it.isDestroyed) {
                                    show(view)
                                }
                            }
                        }
                    }
                } else {
                    context?.apply {
                        startActivity(Intent(this, NoticeSettingActivity::class.java))
                    }
                }
            }
        }
    }

    /**
     * Sets the height to 0, then waits for the first layout that gives the pager a positive
     * measured height and pins the height to that value. For example, a measured height of 1200 px
     * becomes `layoutParams.height = 1200`.
     */
    fun updateViewPagerHeight() {
        binding?.apply {
            pager.layoutParams.height = 0
            pager.viewTreeObserver.addOnGlobalLayoutListener(ViewPagerHeightListener(this))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs the height pinning again so the pager picks up a height that fits the new
        // configuration.
        updateViewPagerHeight()
    }

    override fun onResume() {
        super.onResume()
        // "f0" is the tag that FragmentStateAdapter gives the page with default item id 0. If no
        // such `NoticeListFragment` is found, the safe cast returns null and nothing reloads.
        if (!isFirstResume && binding != null) {
            (childFragmentManager.findFragmentByTag("f0") as? NoticeListFragment)?.loadNotices(true)
        }
        isFirstResume = false
    }

    private class IndicatorColorListener(
        private val colors: IntArray,
        private val fragment: NoticeFragment,
        private val binding: FragmentNoticeBinding
    ) : ViewPager2.OnPageChangeCallback() {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
            // Blends the current tab's color toward the next one by the scroll offset. At position
            // 1 with offset 0.5, the indicator is halfway between `colors[1]` and `colors[2]`. At
            // the last position, 3, there is no next color, so `colors[3]` is used as is and the
            // array is never read past its end.
            val newIndicatorColor: Int = if (position < colors.size - 1) {
                fragment.colorEvaluator.evaluate(
                    positionOffset,
                    colors[position],
                    colors[position + 1]
                ) as Int
            } else {
                colors[position]
            }
            // The indicator takes the blended color
            try {
                // If the write throws, the trace is printed and scrolling goes on.
                binding.tabLayout.setSelectedTabIndicatorColor(newIndicatorColor)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    private class ViewPagerHeightListener(
        private val binding: FragmentNoticeBinding
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The measured height stays 0 until the pager has been laid out, so the listener keeps
            // waiting. It removes itself only after pinning a positive height.
            if (binding.pager.measuredHeight > 0) {
                binding.pager.layoutParams.height = binding.pager.measuredHeight
                binding.pager.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        }
    }
}
