/*
 * A fragment for the local page, with a header list of weather and local services above a tab
 * pager. Page 0 is looked up as the local feed and every other page as a city news page. loadData
 * starts the view model's loading and sets loading. The localNews observer then rebuilds the
 * header list, and the localTabs observer rebuilds the pager and tabs, clears loading and runs any
 * action deferred in the meantime. Event bus observers registered in initView reload data, refresh
 * the location text or follow cities, or insert a user post. Stay time is measured from
 * showAndReport or onResume to endTracking or onPause.
 */
package app.ui.callbacks

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.DalroVioEvent
import com.talvodex.android.newstoday.core.eventbus.LocationChooseEvent
import com.talvodex.android.newstoday.core.eventbus.LocationEvent
import com.talvodex.android.newstoday.core.eventbus.PostUserContentEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshHomeEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshWeatherUnitEvent
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.CommonMoreModel
import com.talvodex.android.newstoday.model.LocalServiceModel
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.model.election.AmericanElectionMenu
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.talvodex.android.newstoday.network.rsp.DalroVioListItem
import com.talvodex.android.newstoday.network.rsp.User
import com.tencent.mmkv.MMKV
import app.mainevents.BaseFragment
import citynews.CityNewsFragment
import app.ui.click.ActionClickListener
import app.ui.click.MultiClickListener
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.MmkvStore
import app.detail.cover.ViewPagerHelper
import app.detail.cover.isRefreshIndicatorVisible
import databinding.LocalNewsBinding
import databinding.MainLocalBinding
import app.city.NewsFeedAdapter
import eventbus.EventBus
import eventbus.EventBusHolder
import dalrovio.LocalDalroVioRepository
import util.GsonUtil
import app.localnews.LocalNewsFragment
import app.location.CityLocator
import app.news.api.UserSession
import tabs.TabTitleStrategy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class LocalFragment : BaseFragment<MainLocalBinding>() {

    /**
     * The page the localTabs observer selects after it rebuilds the pager; 0 selects the local
     * feed.
     */
    var selectedTab = 0

    /**
     * True between showAndReport and endTracking; onPause reports a stay only while it is set.
     */
    var trackingPending = false
    /**
     * Start of the current stay period. Both showAndReport and onResume reset it, so a stay is
     * measured from whichever of them ran last.
     */
    var resumeTimeMillis: Long = 0L

    /**
     * True from loadData until the localTabs observer runs; while it is set, a local post is held
     * in pendingAction instead of being run.
     */
    var loading = false
    /**
     * Holds at most one action: a second post arriving while loading replaces the first. The
     * localTabs observer runs it and then clears it.
     */
    var pendingAction: Runnable? = null

    /**
     * Kept so the previous mediator can be detached before a new one is attached on each localTabs
     * emission.
     */
    private var tabMediator: TabLayoutMediator? = null
    /**
     * Kept so the previous callback can be unregistered; without this, each rebuild would register
     * one more.
     */
    private var pageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    /**
     * Followed cities minus the current city, refilled by updateFollowCities; when it is empty the
     * tab row is hidden.
     */
    val followCities = mutableListOf<DalroVioListItem>()
    /**
     * Used as the pager's offscreenPageLimit, so one page on each side of the current one is kept
     * alive.
     */
    val pageLimit = 1

    val viewModel = NewsViewModel()

    /**
     * The full service list built by the localNews observer, stored before it is trimmed for the
     * header.
     */
    val localServices = mutableListOf<LocalServiceModel>()

    companion object {
        const val REQUEST_NONE = 0
    }

    override fun createBinding(): MainLocalBinding {
        // Inflated without a parent; the root must be a ConstraintLayout, as the cast in the
        // return requires.
        val view = layoutInflater.inflate(R.layout.fragment_main_local, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.action_add
        // Each required view is looked up in turn, and missingId is advanced before each lookup,
        // so if a view is absent the exception names the first one missing. For example, if pager
        // is absent, missingId is R.id.pager when the chain stops. app_bar_layout, icon_location,
        // iv_drop_down and toolbar are only checked, not passed to the binding.
        val actionAdd = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.action_add)
        if (actionAdd != null) {
            missingId = R.id.action_search
            val actionSearch = ViewBindings.findChildViewById<LinearLayoutCompat>(view, R.id.action_search)
            if (actionSearch != null) {
                missingId = R.id.app_bar_layout
                if (ViewBindings.findChildViewById<AppBarLayout>(view, R.id.app_bar_layout) != null) {
                    missingId = R.id.cl_tab_content
                    val clTabContent = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.cl_tab_content)
                    if (clTabContent != null) {
                        missingId = R.id.icon_location
                        if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.icon_location) != null) {
                            missingId = R.id.iv_drop_down
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.iv_drop_down) != null) {
                                missingId = R.id.list_weather_and_service
                                val listWeatherAndService =
                                    ViewBindings.findChildViewById<RecyclerView>(view, R.id.list_weather_and_service)
                                if (listWeatherAndService != null) {
                                    missingId = R.id.pager
                                    val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
                                    if (pager != null) {
                                        missingId = R.id.tab_layout
                                        val tabLayout = ViewBindings.findChildViewById<TabLayout>(view, R.id.tab_layout)
                                        if (tabLayout != null) {
                                            missingId = R.id.toolbar
                                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.toolbar) != null) {
                                                missingId = R.id.tv_location
                                                val tvLocation =
                                                    ViewBindings.findChildViewById<TextView>(view, R.id.tv_location)
                                                if (tvLocation != null) {
                                                    missingId = R.id.view_location
                                                    val viewLocation =
                                                        ViewBindings.findChildViewById<View>(view, R.id.view_location)
                                                    if (viewLocation != null) {
                                                        return MainLocalBinding(
                                                            view as ConstraintLayout,
                                                            actionAdd,
                                                            actionSearch,
                                                            clTabContent,
                                                            listWeatherAndService,
                                                            pager,
                                                            tabLayout,
                                                            tvLocation,
                                                            viewLocation
                                                        )
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; the resource name makes the message readable.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initView() {
        val binding = binding
        if (binding != null) {
            // Click listeners are attached only when a binding exists; the event observers below
            // are registered either way.
            binding.viewLocation.setOnClickListener(MultiClickListener(this, 1))
            binding.actionSearch.setOnClickListener(ActionClickListener(this, 1))
            binding.actionAdd.setOnClickListener(LocalClickListener(this, 0))
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshHomeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshHomeEvent ->
            scrollToTop()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshWeatherUnitEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshWeatherUnitEvent ->
            loadData()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, DalroVioEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: DalroVioEvent ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The binding is read again inside the coroutine, which returns early if there is
                // no view by then.
                val binding = binding ?: return@launch
                // Page swiping is blocked while the follow list is refreshed after the 500 ms
                // delay, and enabled again at the end.
                binding.pager.isUserInputEnabled = false

                delay(500)
                updateFollowCities()
                binding.clTabContent.isVisible = followCities.isNotEmpty()
                binding.pager.isUserInputEnabled = true
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LocationEvent ->
            if (event.code == 0) {
                // Only code 0 is handled. It empties the cached services, the stored
                // key_local_service value and the stored consume categories, then updates the
                // location text and reloads. A failure to remove the stored value is caught and
                // ignored.
                viewModel.cachedServices.clear()
                try {
                    MMKV.defaultMMKV().removeValueForKey("key_local_service")
                } catch (e: Exception) {
                    e.toString()
                }

                MmkvStore.putObject("key_consume_category", emptyList<ConsumeCategory>())
                updateLocationText()
                loadData()
            }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, RefreshUserEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { _: RefreshUserEvent ->
            updateLocationText()
            loadData()
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, LocationChooseEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: LocationChooseEvent ->
            CityLocator.updateCity(event.city2, false, true)
        }

        // The reader's new post of this city goes on top of the local feed, once its pages are built.
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, PostUserContentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: PostUserContentEvent ->
            if (event.tab == PostUserContentEvent.TAG_LOCAL) {
                // While the page is still loading, the task waits in pendingAction until the
                // localTabs observer runs it; otherwise it runs at once.
                val task = DeferredTask(this, event.news, 0)
                if (loading) pendingAction = task else task.run()
            }
        }

        // Rebuilds the header list on each emission; the emitted value itself is not read.
        viewModel.localNews.observe(viewLifecycleOwner) { hasNetWork ->
            val models = ArrayList<NewsModel>()

            val service = viewModel.localServices
            val consumerCategories = viewModel.consumeCategories

            // Use the cached user, otherwise restore it from the stored auth model
            val cachedUser = UserSession.currentUser
            val user: User?
            if (cachedUser != null) {
                cachedUser.toString()
                user = UserSession.currentUser
            } else {
                // With no session user, the auth model is parsed from the stored JSON. A read or
                // parse failure leaves authModel null, and the session user is then set to null
                // too.
                var authModel: AuthModel? = null
                try {
                    var json: String? = try {
                        MMKV.defaultMMKV().decodeString("key_auth_model")
                    } catch (e: Exception) {
                        e.toString()
                        null
                    }
                    if (json == null) {
                        json = ""
                    }
                    authModel = GsonUtil.getGson().fromJson(json, AuthModel::class.java)
                } catch (e: Exception) {
                    e.toString()
                }
                val savedUser = authModel?.user
                UserSession.currentUser = savedUser
                savedUser.toString()
                user = UserSession.currentUser
            }

            // A missing user counts as not showing the election entry.
            val showAmericanElection = user?.showAmericanElection() ?: false
            // The single weather header is used only when all of these hold: there is no service
            // list, there are no consume categories, there is no election entry, weather is
            // present and the headers are non-empty. If any one fails, the service grid is built
            // instead.
            val shouldShowWeatherHeader =
                service == null && consumerCategories.isEmpty() && !showAmericanElection && viewModel.weather != null && viewModel.weatherHeaders.isNotEmpty()
            consumerCategories.toString()
            if (shouldShowWeatherHeader) {
                models.add(
                    NewsModel.WeatherHeaderItem(
                        viewModel.weather,
                        viewModel.weatherHeaders
                    )
                )
            } else {
                // Grid order: weather first, then one category entry, then the election menu, then
                // each service in turn.
                var list = mutableListOf<LocalServiceModel>()
                viewModel.weather?.let {
                    list.add(LocalServiceModel(it))
                }

                if (consumerCategories.isNotEmpty()) {
                    consumerCategories.toString()
                    // A single entry built from a placeholder ConsumeCategory is added, whatever
                    // the number of categories.
                    list.add(LocalServiceModel(ConsumeCategory(0, "", 0)))
                }

                if (showAmericanElection) {
                    list.add(LocalServiceModel(AmericanElectionMenu()))
                }

                service?.forEach {
                    list.add(LocalServiceModel(it))
                }

                // The untrimmed list is stored here before the cut below.
                localServices.clear()
                localServices.addAll(list)

                // More than eight entries are cut to the first seven plus a more entry, so the
                // header never holds more than eight. For example, weather, the category entry and
                // eight services make 10: entries 0 to 6 are shown, then more. Exactly eight
                // entries are shown unchanged.
                if (list.size > 8) {
                    // subList is a view over list, so the add below places the more entry after
                    // the seventh item through that view.
                    list = list.subList(0, 7)
                    list.add(LocalServiceModel(CommonMoreModel()))
                    models.add(
                        NewsModel.LocalHeaderItem(list)
                    )
                } else {
                    models.add(
                        NewsModel.LocalHeaderItem(
                            list
                        )
                    )
                }
            }

            val binding = binding
            binding?.listWeatherAndService?.apply {
                // A new adapter is set on every emission, and the models are then submitted to it.
                this.adapter = NewsFeedAdapter(
                    requireContext(),
                    LocalServiceClickHandler(this@LocalFragment),
                    NoOpClickLambda,
                )
            }

            (binding?.listWeatherAndService?.adapter as? NewsFeedAdapter)
                ?.submitList(models)
        }

        viewModel.localTabs.observe(viewLifecycleOwner) {
            val binding = binding
            if (binding != null) {
                ViewPagerHelper.configurePager(binding.pager)
                val pagerBinding = this.binding
                if (pagerBinding != null) {
                    // Follow cities are refreshed before the pager adapter is created and the tabs
                    // are attached.
                    updateFollowCities()
                    pagerBinding.pager.adapter =
                        CityPagerAdapter(this, childFragmentManager, viewLifecycleOwner.lifecycle)

                    // The old mediator is detached first, so the tab layout is driven by only the
                    // new one.
                    tabMediator?.detach()
                    tabMediator = TabLayoutMediator(
                        pagerBinding.tabLayout,
                        pagerBinding.pager,
                        TabTitleStrategy(this, 2)
                    ).also { it.attach() }

                    // Passing false jumps to selectedTab without a scroll animation.
                    pagerBinding.pager.setCurrentItem(selectedTab, false)
                }

                binding.pager.offscreenPageLimit = pageLimit
                // The old callback is removed before the new one is registered, so page changes
                // are handled once.
                pageChangeCallback?.let { binding.pager.unregisterOnPageChangeCallback(it) }
                pageChangeCallback = PageChangeCallback(this).also { binding.pager.registerOnPageChangeCallback(it) }
            }
            // Runs whether or not a binding existed, so a deferred post is run and cleared on this
            // emission.
            loading = false
            pendingAction?.run()
            pendingAction = null
        }
        loadData()
    }

    fun reportLocalStay() {
        // Reports the stay from resumeTimeMillis to now. It then asks the local feed page, if it
        // has been created, to report its show times.
        AnalyticsTracker.trackStay(resumeTimeMillis, System.currentTimeMillis(), "Local")
        val fragment = getLocalTabFragment()
        val scrollListener = fragment?.scrollListener
        if (scrollListener != null) {
            scrollListener.reportShowTimes("Local")
        }
    }

    /** The Local tab is shown: its stay is tracked from now and reported when it is left. */
    fun showAndReport() {
        trackingPending = true
        resumeTimeMillis = System.currentTimeMillis()
    }

    fun endTracking() {
        // Reports the stay first, then clears the flag so a later onPause does not report it
        // again.
        reportLocalStay()
        trackingPending = false
    }

    fun getLocalTabFragment() =
        getFragmentAt(0) as? LocalNewsFragment

    fun getCityNewsFragment(position: Int) =
        getFragmentAt(position) as? CityNewsFragment

    fun getFragmentAt(position: Int): Fragment? {
        // Finds a page by the tag "f" followed by its position; returns null if no fragment with
        // that tag is in the child fragment manager.
        return childFragmentManager.findFragmentByTag("f$position")
    }

    override fun onPause() {
        super.onPause()
        // Reports only a stay started with showAndReport and not yet ended. trackingPending stays
        // set, and onResume starts a new period.
        if (trackingPending) {
            reportLocalStay()
        }
    }

    override fun onResume() {
        super.onResume()
        resumeTimeMillis = System.currentTimeMillis()
    }

    /**
     * Returns true only when the current page's swipe refresh indicator is showing. A missing
     * binding or context, a page not yet created, a binding of another type or an exception all
     * give false.
     */
    fun canScrollUp(): Boolean {
        val binding = binding ?: return false

        try {
            if (context == null) return false

            // Page 0 is looked up as the local feed and any other page as a city news page, but
            // both are read through LocalNewsBinding.
            if (binding.pager.currentItem == 0) {
                val fragment = getLocalTabFragment() ?: return false

                val binding = (fragment.binding as? LocalNewsBinding) ?: return false

                val displayRefresh: Boolean =
                    binding.swipeRefresh?.isRefreshIndicatorVisible() == true

                if (displayRefresh) {
                    return true
                }

            } else {
                val fragment =
                    getCityNewsFragment(binding.pager.currentItem) ?: return false
                val binding = (fragment.binding as? LocalNewsBinding) ?: return false

                if (binding.swipeRefresh?.isRefreshIndicatorVisible() == true) {
                    return true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return false
    }

    fun scrollToTop() {
        val binding = binding ?: return
        try {
            if (binding.pager.currentItem == 0) {
                // Asks the current page to refresh with argument 0; a page not yet created is
                // skipped.
                getLocalTabFragment()?.requestRefresh(0)
            } else {
                getCityNewsFragment(binding.pager.currentItem)?.requestRefresh(0)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            e.toString()
        }
    }

    fun loadData() {
        val newsViewModel = viewModel
        // Weather and services load on the IO dispatcher with the shared exception handler.
        newsViewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            newsViewModel.loadWeatherAndServices()
        }
        // Sets loading so that local posts are deferred until the localTabs observer clears it.
        loading = true
        val cacheViewModel = viewModel
        // cacheWeather runs as a separate coroutine on the view model scope's default dispatcher.
        cacheViewModel.viewModelScope.launch {
            cacheViewModel.cacheWeather()
        }
    }

    fun updateLocationText() {
        val binding = binding ?: return
        // Shows the city name from CityLocator; nothing happens without a view.
        binding.tvLocation.text = CityLocator.getDisplayCityName()
    }

    /**
     * Keeps the location label in step with the current city.
     */
    override fun onCityChanged() {
        updateLocationText()
    }

    fun updateFollowCities() {
        followCities.clear()
        // Copied to a mutable list so the current city can be removed without changing the list
        // returned by the repository.
        val data = LocalDalroVioRepository.getFollowList().toMutableList()
        // The current city is shown in the first tab, so it is not listed again
        data.removeIf {
            it.isSameCity(CityLocator.getServiceCityId(), CityLocator.getDisplayCityName())
        }
        followCities.addAll(data)

        // The tab row is shown only while at least one followed city other than the current one
        // remains.
        binding?.clTabContent?.isVisible = followCities.isNotEmpty()
    }
}
