/*
 * Hosts the home news screen: a ViewPager2 of child fragments bound to a tab strip, with the pages
 * laid out as Follow, For You, an optional Topic page, Latest, and then one page per preferred
 * news category. updateFragments builds that page list from the user's preference category ids and
 * the current tabOffset, and refreshFragments reruns it and then refreshes the adapter. Event-bus
 * observers and the view model's category LiveData trigger these rebuilds, tab switches and
 * refreshes. On each page change, currentTab is updated, recordPageShow starts exposure timing on
 * the shown fragment, and an analytics event is logged. The add-button red dot and the election
 * entry are shown or hidden from values kept in MMKV and the user session.
 */
package ui

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.MediaOfflineEvent
import com.talvodex.android.newstoday.core.eventbus.MoreNewsEvent
import com.talvodex.android.newstoday.core.eventbus.PreferenceEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshHomeEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.core.eventbus.SwitchNewTabEvent
import com.talvodex.android.newstoday.core.eventbus.UserCountryChangeEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.ui.election.ElectionActivity
import com.talvodex.android.newstoday.ui.news.search.SearchActivity
import com.talvodex.android.newstoday.ui.settings.PreferenceSettingsActivity
import com.tencent.mmkv.MMKV
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import yh.FragmentNewsBinding
import util.GsonUtil
import eventbus.EventBusHolder
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.DateHelper
import app.detail.cover.ErrorReporter
import app.detail.cover.ViewPagerHelper
import app.detail.cover.setDebouncedClickListener
import app.news.api.UserSession
import app.news.repository2.MMKVNewsRepository
import app.city.NewsPagerAdapter
import app.follow2.FollowFragment
import app.localnews.ForYouFragment
import app.localnews.LatestFragment
import app.localnews.PreferenceNewsFragment
import app.mainevents.BaseFragment
import app.ui.callbacks.NewsViewModel
import app.ui.callbacks.TabSelectionListener
import app.ui.callbacks.refreshAdapterCoroutine
import ui.topic.TopicFragment

/**
 * 新闻主页容器Fragment
 * 
 * 管理顶部Tab栏和ViewPager，分发不同类型的新闻Fragment到对应页面
 * 包含关注、推荐、话题、最新和偏好分类页面，并处理选举活动入口
 */
class NewsLastParagraphViewHolder : BaseFragment<FragmentNewsBinding>() {
    /**
     * Kept so onDestroyView can detach it before the view is dropped.
     */
    var tabMediator: TabLayoutMediator? = null
    /**
     * Its fragments list is cleared and refilled by updateFragments, so the pager's page order is
     * whatever that method builds.
     */
    var pagerAdapter: NewsPagerAdapter? = null
    /**
     * Resolves the preference category ids into NewsCategory objects in updateFragments and in the
     * PreferenceEvent check.
     */
    val categorySorter = MMKVNewsRepository()
    /**
     * Holds the categories that currently have pages; category page p maps to index p - tabOffset
     * here, so with tabOffset 3 page 5 is categories[2].
     */
    val categories = CopyOnWriteArrayList<NewsCategory>()
    
    // 点击"添加"按钮的状态键
    val clickActionKey = "click_home_action_add"
    
    // 当前选中的Tab索引
    var currentTab = 1
    
    // Tab索引偏移量，用于计算分类Fragment位置（0:关注, 1:推荐, 2:话题/最新, 3:最新/分类）
    var tabOffset = 3
    // 是否已显示页面变化（用于避免首次进入时的统计）
    var pageChanged = false

    // Tab颜色资源
    val tabColors = arrayListOf(
        R.color.tab_1,
        R.color.tab_2,
        R.color.tab_3,
        R.color.tab_4,
        R.color.tab_5,
        R.color.tab_6,
        R.color.tab_7
    )
    
    // Tab背景drawable资源
    val tabBackgrounds = arrayListOf(
        R.drawable.bg_tab1_selector,
        R.drawable.bg_tab2_selector,
        R.drawable.bg_tab3_selector,
        R.drawable.bg_tab4_selector,
        R.drawable.bg_tab5_selector,
        R.drawable.bg_tab6_selector,
        R.drawable.bg_tab7_selector
    )

    /**
     * Created directly rather than through a provider; its viewModelScope runs the category load
     * started in initView.
     */
    val viewModel: NewsViewModel = NewsViewModel()

    override fun createBinding(): FragmentNewsBinding? {
        return FragmentNewsBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Starts the category load off the main thread; a non-empty value on getCategoryLiveData
        // later turns the Topic page on (see initListener).
        viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler, block = LoadCategoriesCoroutine(viewModel))
        val binding = binding ?: return
        // The label under tvLocation shows today's date text, not a location.
        binding.tvLocation.text = context?.let { DateHelper.getTodayLabel(it) }
        ViewPagerHelper.configurePager(binding.pager)
        pagerAdapter = NewsPagerAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        binding.pager.adapter = pagerAdapter
        // The adapter must be attached before this call, or updateFragments fills categories but
        // returns before setting any pages.
        updateFragments()
        // The configuration lambda leaves each tab untouched, so tabs keep their default look.
        tabMediator = TabLayoutMediator(binding.tabLayout, binding.pager) { tab, position ->
        }.also { it.attach() }
        // Opens on page 1 (For You) without a scroll animation; currentTab's initial value decides
        // this.
        binding.pager.setCurrentItem(currentTab, false)
        val defaultTab = binding.tabLayout.getTabAt(currentTab)
        val customView = defaultTab?.customView
        // Only a TextView custom view is tinted white; tabs without one keep their default colors.
        if (customView is TextView) {
            val textColor = R.color.white
            customView.setTextColor(resources.getColor(textColor, null))
        }
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        // The page count is tabOffset + categories.size, so this keeps every other page alive;
        // with 5 categories and tabOffset 3 there are 8 pages and the limit is 7. It is computed
        // once here and is not recomputed when tabOffset or categories change.
        val pageLimit = categories.size + tabOffset - 1
        binding.pager.setOffscreenPageLimit(pageLimit)
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The tab being left is not touched: its own onPause, which the pager sends once
                // the scroll settles, reports the time since its resume. The call below runs after
                // the update and targets the newly shown tab.
                currentTab = position // 更新当前Tab索引
                recordPageShow() // 记录新Tab的显示时间
                // The first selection, which setCurrentItem triggers at startup, only sets the
                // flag, so the opening page logs no show event; later selections log one.
                if (pageChanged) {
                    // 根据Tab类型发送不同的埋点事件
                    when (currentTab) {
                        0 -> AnalyticsTracker.logEvent("Home_Follow_Show") // 关注Tab
                        1 -> AnalyticsTracker.logEvent("Home_Foryou_Show") // 推荐Tab
                        2 -> {
                            // Index 2 is the Topic page only when tabOffset is 4; otherwise it is
                            // Latest.
                            if (isTopicTabShown()) {
                                AnalyticsTracker.logEvent("Home_Topic_Show") // 话题Tab
                            } else {
                                AnalyticsTracker.logEvent("Home_Latest_Show") // 最新Tab
                            }
                        }
                        3 -> {
                            if (isTopicTabShown()) {
                                AnalyticsTracker.logEvent("Home_Latest_Show") // 最新Tab
                            } else {
                                // 根据分类索引获取分类名称
                                val categoryIndex = currentTab - tabOffset
                                // With tabOffset 3, page 3 gives categoryIndex 0, so the first
                                // category's name is put into the event name; the range check
                                // skips logging if the list has changed.
                                if (categoryIndex >= 0 && categoryIndex < categories.size) {
                                    AnalyticsTracker.logEvent("Home_${categories[categoryIndex].name}_Show")
                                }
                            }
                        }
                        else -> {
                            // 其他分类Tab
                            val categoryIndex = currentTab - tabOffset
                            if (categoryIndex >= 0 && categoryIndex < categories.size) {
                                AnalyticsTracker.logEvent("Home_${categories[categoryIndex].name}_Show")
                            }
                        }
                    }
                } else {
                    pageChanged = true
                }
            }
        })
        updateRedDot()
        updateVoteVisibility()
    }

    override fun initListener() {
        // A home refresh acts only on the page now shown: Follow scrolls to top, For You and Topic
        // schedule a refresh, Latest refreshes its data, and a category page requests a refresh.
        // Exceptions are printed and otherwise ignored.
        EventBusHolder.get()?.observeEvent<RefreshHomeEvent>(this, RefreshHomeEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            val binding = binding ?: return@observeEvent
            try {
                if (getContext() == null) return@observeEvent
                val currentPosition = binding.pager.currentItem
                when (currentPosition) {
                    0 -> findHomeFeedFragment()?.scheduleScrollToTop()
                    1 -> findForYouFragment()?.scheduleRefresh()
                    2 -> {
                        if (isTopicTabShown()) findTopicFragment()?.scheduleRefresh()
                        else findLatestFragment()?.refreshData()
                    }
                    3 -> {
                        if (isTopicTabShown()) findLatestFragment()?.refreshData()
                        else findCategoryFragment(currentPosition)?.requestRefresh()
                    }
                    else -> findCategoryFragment(currentPosition)?.requestRefresh()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        val binding = binding
        if (binding != null) {
            // The first click stores the clicked flag and hides the red dot; every click opens
            // preference settings with the "Home" source.
            binding.actionAdd.setDebouncedClickListener {
                var isClicked = false
                // A read failure counts as not clicked, so the flag is written again.
                try { isClicked = MMKV.defaultMMKV().decodeBool(clickActionKey, false) } catch (e: Exception) { e.toString() }
                if (!isClicked) {
                    try { MMKV.defaultMMKV().encode(clickActionKey, true) } catch (e: Exception) { e.toString() }
                    updateRedDot()
                }
                PreferenceSettingsActivity.start(getActivity(), "Home")
            }
            binding.actionSearch.setDebouncedClickListener {
                SearchActivity.start(getActivity(), 1, null)
            }
            binding.voteContent.setDebouncedClickListener {
                ElectionActivity.start(getActivity(), 1)
            }
        }
        // When the user is loaded, the pages are rebuilt only if the category names, in order,
        // differ from the current ones; any other PreferenceEvent always rebuilds.
        EventBusHolder.get()?.observeEvent<PreferenceEvent>(this, PreferenceEvent::class.java.getName(), Dispatchers.Main.immediate, true) { event ->
            if ((event as PreferenceEvent).userLoaded) {
                val currentCategories = ArrayList<Int>()
                UserSession.getPreferenceCategories()?.let { currentCategories.addAll(it) }
                // Id 1801 is removed the same way as in updateFragments, so the comparison matches
                // what the rebuild would produce.
                currentCategories.remove(1801)
                val currentNames = categorySorter.getNewsCategoriesByIds(currentCategories).map { it.name }
                if (currentNames != categories.map { it.name }) this@NewsLastParagraphViewHolder.refreshFragments()
            } else {
                this@NewsLastParagraphViewHolder.refreshFragments()
            }
        }
        EventBusHolder.get()?.observeEvent<LocationEvent>(this, LocationEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            updateVoteVisibility()
        }
        EventBusHolder.get()?.observeEvent<SwitchNewTabEvent>(this, SwitchNewTabEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            val binding = binding ?: return@observeEvent
            // Moves to the next tab and wraps around; with 6 tabs and currentTab 5 this selects
            // tab 0.
            val nextTabIndex = (currentTab + 1) % binding.tabLayout.getTabCount()
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(nextTabIndex), true)
        }
        // RefreshUserEvent is observed twice: this handler relaunches the page reload coroutine,
        // and the one below updates the election entry.
        EventBusHolder.get()?.observeEvent<RefreshUserEvent>(this, RefreshUserEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            if (getContext() == null) return@observeEvent
            lifecycleScope.launch(block = NewsFragmentReloadCoroutine(this))
        }
        EventBusHolder.get()?.observeEvent<MediaOfflineEvent>(this, MediaOfflineEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            if (getContext() == null) return@observeEvent
            lifecycleScope.launch(block = NewsFragmentReloadAltCoroutine(this))
        }
        EventBusHolder.get()?.observeEvent<MoreNewsEvent>(this, MoreNewsEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            val binding = binding ?: return@observeEvent
            // More news always jumps to the Follow page at index 0.
            binding.tabLayout.selectTab(binding.tabLayout.getTabAt(0), true)
        }
        EventBusHolder.get()?.observeEvent<UserCountryChangeEvent>(this, UserCountryChangeEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            updateVoteVisibility()
        }
        EventBusHolder.get()?.observeEvent<RefreshUserEvent>(this, RefreshUserEvent::class.java.getName(), Dispatchers.Main.immediate, false) {
            updateVoteVisibility()
        }
        viewModel.getCategoryLiveData().observe(viewLifecycleOwner) {
            // Any non-empty category value switches to the layout with the Topic page (tabOffset
            // 4) and rebuilds the pages; an empty value changes nothing.
            if (!TextUtils.isEmpty(it)) {
                tabOffset = 4
                refreshFragments()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching and clearing the mediator and pager adapter here keeps the destroyed view's
        // tab layout and pager from being referenced after the view is gone.
        tabMediator?.detach()
        tabMediator = null
        binding?.pager?.setAdapter(null)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Topic page presence is derived only from tabOffset; this is true exactly when the Topic page
     * sits at index 2 and Latest at 3.
     */
    fun isTopicTabShown(): Boolean {
        return tabOffset == 4
    }

    /**
     * 记录页面显示统计
     * 
     * 在Tab切换时调用，开始对当前显示Fragment的曝光统计
     * 根据当前Tab索引找到对应Fragment并启动统计
     */
    fun recordPageShow() {
        // The branch layout matches onPageSelected and the RefreshHomeEvent handler: pages 2 and 3
        // depend on isTopicTabShown, and higher pages are categories. Each branch stamps the shown
        // fragment's resume time and turns its tracking flag on, and does nothing if the fragment
        // is not yet in the child manager.
        val position = currentTab
        when (position) {
            0 -> {
                val homeFeedFragment = findHomeFeedFragment()
                if (homeFeedFragment != null) {
                    homeFeedFragment.resumeTimeMillis = System.currentTimeMillis()
                    homeFeedFragment.trackReading = true
                }
            }
            1 -> {
                val forYouFragment = findForYouFragment()
                if (forYouFragment != null) {
                    forYouFragment.resumeTime = System.currentTimeMillis()
                    forYouFragment.exposureShowing = true
                }
            }
            2 -> {
                if (isTopicTabShown()) {
                    val topicFragment = findTopicFragment()
                    if (topicFragment != null) {
                        topicFragment.resumeTime = System.currentTimeMillis()
                        topicFragment.trackingEnabled = true
                    }
                } else {
                    val latestFragment = findLatestFragment()
                    if (latestFragment != null) {
                        latestFragment.resumeTime = System.currentTimeMillis()
                        latestFragment.trackingEnabled = true
                    }
                }
            }
            3 -> {
                if (isTopicTabShown()) {
                    val latestFragment = findLatestFragment()
                    if (latestFragment != null) {
                        latestFragment.resumeTime = System.currentTimeMillis()
                        latestFragment.trackingEnabled = true
                    }
                } else {
                    val preferenceNewsFragment = findCategoryFragment(position)
                    if (preferenceNewsFragment != null) {
                        preferenceNewsFragment.lastResumeTime = System.currentTimeMillis()
                        preferenceNewsFragment.isTracking = true
                    }
                }
            }
            else -> {
                val preferenceNewsFragment = findCategoryFragment(position)
                if (preferenceNewsFragment != null) {
                    preferenceNewsFragment.lastResumeTime = System.currentTimeMillis()
                    preferenceNewsFragment.isTracking = true
                }
            }
        }
    }

    fun findHomeFeedFragment(): FollowFragment? {
        // Returns the first FollowFragment in the child fragment manager's list, or null when none
        // has been added yet; the finders below for For You, Topic and Latest work the same way.
        val fragments = getChildFragmentManager().getFragments()
        val homeFeedFragments = ArrayList<FollowFragment>()
        for (fragment in fragments) {
            if (fragment is FollowFragment) homeFeedFragments.add(fragment)
        }
        return if (homeFeedFragments.isEmpty()) null else homeFeedFragments[0]
    }

    fun findForYouFragment(): ForYouFragment? {
        val fragments = getChildFragmentManager().getFragments()
        val forYouFragments = ArrayList<ForYouFragment>()
        for (fragment in fragments) {
            if (fragment is ForYouFragment) forYouFragments.add(fragment)
        }
        return if (forYouFragments.isEmpty()) null else forYouFragments[0]
    }

    fun findCategoryFragment(position: Int): PreferenceNewsFragment? {
        val fragments = getChildFragmentManager().getFragments()
        val categoryFragments = ArrayList<PreferenceNewsFragment>()
        for (fragment in fragments) {
            if (fragment is PreferenceNewsFragment) categoryFragments.add(fragment)
        }
        // Picks by order among the PreferenceNewsFragment instances in the manager's list, not by
        // category, so the result is right only while that order matches the tab order. With
        // tabOffset 3 and position 4, it returns the second one found.
        return if (!categoryFragments.isEmpty() && categoryFragments.size > position - tabOffset) {
            categoryFragments[position - tabOffset]
        } else {
            null
        }
    }

    fun findTopicFragment(): TopicFragment? {
        val fragments = getChildFragmentManager().getFragments()
        val topicFragments = ArrayList<TopicFragment>()
        for (fragment in fragments) {
            if (fragment is TopicFragment) topicFragments.add(fragment)
        }
        return if (topicFragments.isEmpty()) null else topicFragments[0]
    }

    fun findLatestFragment(): LatestFragment? {
        val fragments = getChildFragmentManager().getFragments()
        val latestFragments = ArrayList<LatestFragment>()
        for (fragment in fragments) {
            if (fragment is LatestFragment) latestFragments.add(fragment)
        }
        return if (latestFragments.isEmpty()) null else latestFragments[0]
    }

    fun updateVoteVisibility() {
        val voteContainer = binding?.voteContent ?: return
        // When the session has no user, it falls back to the auth JSON cached under
        // "key_auth_model". A missing, empty or unparsable value leaves the user null, and
        // whatever results is written back to the session.
        val user = UserSession.currentUser ?: run {
            var authModel: AuthModel? = null
            try {
                var cachedAuthJson = ""
                try {
                    val storedJson = MMKV.defaultMMKV().decodeString("key_auth_model")
                    if (storedJson != null) cachedAuthJson = storedJson
                } catch (e: Exception) { e.toString() }
                authModel = GsonUtil.getGson().fromJson(cachedAuthJson, AuthModel::class.java)
            } catch (e: Exception) { e.toString() }
            UserSession.currentUser = authModel?.user
            UserSession.currentUser
        }
        // The entry shows only for a known user whose showAmericanElection is true; otherwise it
        // is removed from layout with GONE.
        val shouldShowVote = user != null && user.showAmericanElection()
        voteContainer.setVisibility(if (shouldShowVote) View.VISIBLE else View.GONE)
    }

    fun updateRedDot() {
        val redDot = binding?.ivRedDot ?: return
        // The dot stays visible until the add button's clicked flag is stored; a read failure also
        // keeps it visible.
        val isClicked = try { MMKV.defaultMMKV().decodeBool(clickActionKey, false) } catch (e: Exception) { e.toString(); false }
        redDot.setVisibility(if (isClicked) View.GONE else View.VISIBLE)
    }

    /**
     * 刷新Fragment页面
     * 
     * 更新Fragment列表并重新加载Tab页内容
     */
    fun refreshFragments() {
        val binding = binding ?: return
        try {
            // The page list is rebuilt synchronously first, and the adapter refresh then runs in a
            // coroutine on the IO dispatcher with the same binding.
            updateFragments()
            lifecycleScope.launch(Dispatchers.IO) { refreshAdapterCoroutine(binding) }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 更新Fragment列表
     * 
     * 根据用户偏好和分类创建对应的Fragment
     * 包括关注页、推荐页、话题页、最新页和动态分类页
     */
    fun updateFragments() {
        try {
            val categoryIds = ArrayList<Int>()
            val preferenceCategories = UserSession.getPreferenceCategories()
            if (preferenceCategories != null) categoryIds.addAll(preferenceCategories)
            // Id 1801 never gets its own category page.
            categoryIds.remove(1801)
            val newsCategories = categorySorter.getNewsCategoriesByIds(categoryIds)
            categories.clear()
            categories.addAll(newsCategories)
            val fragments = ArrayList<Fragment>()
            var followFragment: FollowFragment? = null
            var forYouFragment: ForYouFragment? = null
            var topicFragment: TopicFragment? = null
            var latestFragment: LatestFragment? = null
            // Fixed pages are reused. The last instance of each type found in the child manager is
            // kept, so its state survives the rebuild, and a new instance is created only when
            // none exists.
            for (fragment in getChildFragmentManager().getFragments()) {
                if (fragment is FollowFragment) { followFragment = fragment }
                if (fragment is ForYouFragment) { forYouFragment = fragment }
                if (fragment is TopicFragment) { topicFragment = fragment }
                if (fragment is LatestFragment) { latestFragment = fragment }
            }
            if (followFragment != null) getChildFragmentManager().getFragments().remove(followFragment)
            if (forYouFragment != null) getChildFragmentManager().getFragments().remove(forYouFragment)
            if (topicFragment != null) getChildFragmentManager().getFragments().remove(topicFragment)
            if (latestFragment != null) getChildFragmentManager().getFragments().remove(latestFragment)
            if (followFragment == null) followFragment = FollowFragment()
            fragments.add(followFragment)
            if (forYouFragment == null) forYouFragment = ForYouFragment()
            fragments.add(forYouFragment)
            // Topic is inserted between For You and Latest only in the tabOffset 4 layout, which
            // moves Latest from index 2 to 3.
            if (tabOffset == 4) {
                if (topicFragment == null) topicFragment = TopicFragment()
                fragments.add(topicFragment)
            }
            if (latestFragment == null) latestFragment = LatestFragment()
            fragments.add(latestFragment)
            // A new PreferenceNewsFragment is always created for each category, even when one with
            // the same name is found, so category pages start fresh after every rebuild.
            for (category in newsCategories) {
                var existingCategoryFragment: PreferenceNewsFragment? = null
                for (fragment in getChildFragmentManager().getFragments()) {
                    if (fragment is PreferenceNewsFragment) {
                        if (fragment.category?.name == category.name) { existingCategoryFragment = fragment }
                    }
                }
                if (existingCategoryFragment != null) getChildFragmentManager().getFragments().remove(existingCategoryFragment)
                val preferenceNewsFragment = PreferenceNewsFragment()
                preferenceNewsFragment.category = category
                preferenceNewsFragment.adAtTop = false
                fragments.add(preferenceNewsFragment)
            }
            // Without an adapter, only categories is updated; the pages stay as they were.
            val adapter = pagerAdapter ?: return
            adapter.fragments.clear()
            adapter.fragments.addAll(fragments)
            // The whole list is swapped and the adapter notified at once. Any exception is
            // reported under "updateFragments" instead of being thrown to the caller.
            adapter.notifyDataSetChanged()
        } catch (e: Exception) {
            ErrorReporter.report("updateFragments", e)
        }
    }
}
