/*
 * Shows realtime trending news grouped by keyword for one selectable category, with a toolbar
 * button that adds the trends to a calendar. loadData registers three event-bus observers, wires
 * the toolbar and type-selector clicks, then calls loadTrendList. loadTrendList serves the current
 * category from the in-memory cache newsByType or fetches it on the IO dispatcher, and both paths
 * end in showTrendList, which caches the list and rebinds the adapter. curNewsType is the state
 * every handler reads, and it is compared after the fetch so that a reply for a category the user
 * has left is dropped.
 */
package com.talvodex.android.newstoday.ui.home.news

import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.BlockMediaEvent
import com.talvodex.android.newstoday.core.eventbus.GoogleTrendsSubscriptionEvent
import com.talvodex.android.newstoday.core.eventbus.SelectTimeTrendsEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.RealtimeNewsType
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.rsp.TimeTrendingNewsInfo
import com.talvodex.android.newstoday.ui.news.search.SearchActivity
import com.talvodex.android.newstoday.widget.LikeShareView
import app.ui.click.BaseActivity
import app.ui.click.ClickEvent
import ui.dialog.LoadingDialogFragment
import hi.TrendTypeSelectDialog
import app.news.api.UserApiHolder
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import mi.TimeTrendsAdapter
import nh.ActivityTopTimeTrendsDetailBinding
import app.detail.cover.AnalyticsTracker
import tj.NewsBlockHelper
import tj.TrendsSubscription
import app.detail.cover.setDebouncedClickListener
import tj.TintUtils
import app.newsdetail.NewsDetailLauncher
import app.news.repository.NewsRepository

class TopTimeTrendsDetailActivity : BaseActivity<ActivityTopTimeTrendsDetailBinding>() {

    companion object {

    }

    private val repository: NewsRepository = NewsRepository.instance
    private val loadingDialog by lazy { LoadingDialogFragment() }
    /**
     * Per-category cache; an entry holding an empty list counts as missing, so loadTrendList
     * requests that category again.
     */
    private var newsByType = HashMap<RealtimeNewsType, List<TimeTrendingNewsInfo>>()
    var curNewsType = RealtimeNewsType.ALL

    override fun loadData() {
        EventBusHolder.get()?.observeEvent<BlockMediaEvent>(
            this@TopTimeTrendsDetailActivity,
            BlockMediaEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            // Rebinds the cached list for the current category without a new request, so items are
            // not re-filtered against the block list here.
            newsByType[curNewsType]?.also {
                showTrendList(it)
            }
        }
        EventBusHolder.get()?.observeEvent<SelectTimeTrendsEvent>(
            this@TopTimeTrendsDetailActivity,
            SelectTimeTrendsEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            // The label is updated before loading, and loadTrendList shows the cached list at once
            // if this category was loaded before.
            curNewsType = it.realtimeNewsType
            binding.tvCurType.setText(curNewsType.resId)
            loadTrendList()
        }

        EventBusHolder.get()?.observeEvent<GoogleTrendsSubscriptionEvent>(
            this@TopTimeTrendsDetailActivity,
            GoogleTrendsSubscriptionEvent::class.java.name,
            Lifecycle.State.CREATED,
            Dispatchers.Main.immediate,
            false,
        ) {
            // Only the toolbar icon reacts to subscription changes; the trend list is left
            // untouched.
            refreshSubscribeIcon()
        }

        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Add_Calendar_Click", "From", "GoogleTrendsDetail")
            TrendsSubscription.instance.addToCalendar(this)
        }
        loadTrendList()
        binding.llType.setDebouncedClickListener {
            AnalyticsTracker.logEvent("RealtimeTrend_AllType_Click")
            val fragmentManager = LikeShareView.findFragmentManager(binding.llType.context)
            if (fragmentManager != null) {
                TrendTypeSelectDialog.show(fragmentManager, curNewsType)
            }
        }
    }

    private fun loadTrendList() {
        val cacheNews = newsByType[curNewsType]
        if (!cacheNews.isNullOrEmpty()) {
            showTrendList(cacheNews)
            return
        }
        // Guarded so a second load started while one is in flight does not show the dialog twice.
        if (!loadingDialog.isShowing()) {
            loadingDialog.showDialog(supportFragmentManager)
        }
        // Captured before the coroutine starts so the result can be matched against curNewsType,
        // which may change while the request runs.
        val newsType = curNewsType
        lifecycleScope.launch {
            val trendsList = arrayListOf<TimeTrendingNewsInfo>()
            withContext(Dispatchers.IO) {
                val resp = UserApiHolder.request {
                    val params = HashMap<String, Any>()
                    params["cat"] = newsType.type
                    params["take"] = 20
                    it.getTimeTrendingNews(params)
                }
                val response = resp.response
                var requestId = ""
                // On an error or a null response trendsList stays empty, and showTrendList still
                // runs, which closes the dialog and caches the empty list.
                if (resp.error == null && response != null) {
                    requestId = response.requestId ?: ""
                    val result = response.data
                    result?.keywordsList?.forEach { item ->
                        val news = arrayListOf<News>()
                        item.list?.forEach { info ->
                            if (NewsBlockHelper.isBlocked(info).not()) {
                                info.requestId = requestId
                                info.newsType = info.mediaId.toString()
                                info.type = "time_trends"
                                // Save the item, then read it back from the local store
                                repository.saveNews(info)
                                // An item is kept only if reading it back by newsId returns
                                // non-null, and requestId is set again on that returned copy.
                                val newsInfo = repository.getNewsByNewsId(info.newsId)
                                if (newsInfo != null) {
                                    newsInfo.requestId = requestId
                                    news.add(newsInfo)
                                }
                            }
                        }
                        // A group is added for every keyword entry, even when all its news were
                        // blocked, giving a group with an empty list.
                        trendsList.add(TimeTrendingNewsInfo(keywordList = item.keywordList, list = news))
                    }
                }
            }
            // A stale reply is discarded, and the loading dialog stays up for the newer load to
            // dismiss.
            if (newsType == curNewsType) {
                showTrendList(trendsList)
            }
        }
    }

    private fun showTrendList(trendsList: List<TimeTrendingNewsInfo>) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismissDialog()
        }
        // Stored under curNewsType rather than a passed type; both callers only pass the list that
        // belongs to the current category.
        newsByType[curNewsType] = trendsList
        // A new adapter is built on every call instead of updating the old one.
        binding.listTimeTrends.adapter = TimeTrendsAdapter(trendsList) { view, any, type ->
            when (type) {
                ClickEvent.TRENDING_NEWS_ACTION_NEWS -> {
                    if (any is News) {
                        NewsDetailLauncher.openNewsByType(this@TopTimeTrendsDetailActivity, any, req = LoadParamBean("", 0, 0L), upEventFrom = "RealtimeTrend")
                    } else if (any is List<*>) {
                        // A list made only of strings is treated as keywords and joined with "·",
                        // so ["a", "b", "c"] becomes "a·b·c" as the search query.
                        if (any.all { it is String }) {
                            val stringBuilder = StringBuffer()
                            any.forEachIndexed { index, item ->
                                if (index == 0) stringBuilder.append(item)
                                else stringBuilder.append("·").append(item)
                            }
                            AnalyticsTracker.logEvent("GoogleTrend_SearchRelated_Click")
                            SearchActivity.start(this@TopTimeTrendsDetailActivity, 7, stringBuilder.toString())
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun refreshSubscribeIcon() {
        // Swaps both drawable and tint by subscription state; runs from init and after each
        // subscription event.
        if (TrendsSubscription.instance.isSubscribed()) {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify2)
            TintUtils.tint(mToolbarBinding.actionRightMainMenu, R.color.c5)

        } else {
            mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.authority_notify)
            TintUtils.tint(mToolbarBinding.actionRightMainMenu, R.color.i1)
        }
    }

    override fun init() {
        // Sets up the dialog text and the category label from the default ALL type before any data
        // arrives.
        loadingDialog.setMessage(getString(R.string.App_Loading_Splash))
        binding.tvCurType.setText(curNewsType.resId)
        setToolbarTitle(getString(R.string.App_Trend_Latest))
        refreshSubscribeIcon()
    }

    override fun createBinding(root: ViewGroup?): ActivityTopTimeTrendsDetailBinding =
        ActivityTopTimeTrendsDetailBinding.inflate(layoutInflater, root, false)
}
