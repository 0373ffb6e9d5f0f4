/*
 * Shows today's date and a list of daily trending news, with a toolbar button that adds the trends
 * subscription to the calendar. init sets the loading dialog's text, the title and the subscribe
 * icon. loadData registers event-bus observers and the click listener, writes the date, and starts
 * loadDailyTrends in a coroutine. The list last passed to updateTrends is kept in trends, so a
 * BlockMediaEvent can rebuild the adapter from it.
 */
package com.talvodex.android.newstoday.ui.home.news

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.BlockMediaEvent
import com.talvodex.android.newstoday.core.eventbus.GoogleTrendsSubscriptionEvent
import com.talvodex.android.newstoday.network.rsp.DailyTrendingNewsInfo
import app.ui.click.BaseActivity
import ui.dialog.LoadingDialogFragment
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import mi.TrendsAdapter
import mi.TrendsClickListener
import nh.ActivityTopDailyTrendsDetailBinding
import app.detail.cover.AnalyticsTracker
import tj.TintUtils
import tj.TrendsSubscription
import app.detail.cover.setDebouncedClickListener
import app.news.repository.NewsRepository
import java.util.Date

class TopDailyTrendsDetailActivity : BaseActivity<ActivityTopDailyTrendsDetailBinding>() {

    companion object

    private var trends: List<DailyTrendingNewsInfo>? = null

    private val repository: NewsRepository

    init {
        // Uses the shared NewsRepository.instance rather than building its own.
        repository = NewsRepository.instance
    }

    /**
     * Loading dialog created on first use; init sets its message, and updateTrends dismisses it.
     */
    internal val viewModel: LoadingDialogFragment by lazy {
        LoadingDialogFragment()
    }

    /**
     * Called from init and on every GoogleTrendsSubscriptionEvent, so the icon and tint follow
     * isSubscribed() after addToCalendar changes it.
     */
    private fun updateSubscribeIcon() {
        if (TrendsSubscription.instance.isSubscribed()) {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify2)
            TintUtils.tint(mToolbarBinding.actionRightMainMenu, R.color.c5)
        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify)
            TintUtils.tint(mToolbarBinding.actionRightMainMenu, R.color.i1)
        }
    }

    override fun init() {

        viewModel.setMessage(getString(R.string.App_Loading_Splash))
        setToolbarTitle(getString(R.string.App_News_Trend))
        updateSubscribeIcon()
    }

    override fun createBinding(parent: ViewGroup?): ViewBinding {
        return ActivityTopDailyTrendsDetailBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        // Rebuild the list when a media source gets blocked
        EventBusHolder.get()?.observeEvent<BlockMediaEvent>(
            this,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            // trends stays null until updateTrends has run once, so an earlier event does nothing.
            trends?.run {
                updateTrends(this)
            }
        }

        // Refresh the subscribe icon when the subscription state changes
        EventBusHolder.get()?.observeEvent<GoogleTrendsSubscriptionEvent>(
            this,
            GoogleTrendsSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false
        ) {
            updateSubscribeIcon()
        }

        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            // Logs the click before handing this activity to addToCalendar.
            AnalyticsTracker.logEvent("Add_Calendar_Click", "From", "GoogleTrendsDetail")
            TrendsSubscription.instance.addToCalendar(this)
        }

        val time = System.currentTimeMillis()

        // Weekday, full month name, two-digit day and four-digit year in the device locale;
        // formatted once per loadData, so it will not roll over if the screen stays open past
        // midnight.
        val dateFormat = java.text.SimpleDateFormat("EEE, MMMM dd, yyyy", java.util.Locale.getDefault())
        val date = dateFormat.format(Date(time))

        binding.tvTime.text = date

        // Tied to the activity lifecycle, so loading is cancelled on destroy.
        lifecycleScope.launch {
            loadDailyTrends(this@TopDailyTrendsDetailActivity)
        }
    }

    internal fun TopDailyTrendsDetailActivity.updateTrends(trends: List<DailyTrendingNewsInfo>) {
        // Checked first so the dismiss only runs while the dialog is showing.
        if (viewModel.isShowing()) {
            viewModel.dismissDialog()
        }
        // Stored before the adapter is set so later BlockMediaEvent rebuilds use this same list.
        this@TopDailyTrendsDetailActivity.trends = trends
        // Each call builds a fresh TrendsAdapter instead of updating the existing one.
        binding.listDailyTrends.adapter = TrendsAdapter(trends, TrendsClickListener(this))
    }

}
