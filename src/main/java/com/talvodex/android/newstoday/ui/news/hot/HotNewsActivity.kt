/*
 * Shows the top news list with pull-to-refresh. init sets up the toolbar, the dividers and a
 * TopNewsAdapter whose callbacks open the detail or media screen or load original images, and then
 * requests page 0 from the view model. loadData reloads on network change events and observes the
 * view model's list. It interleaves small ad items with the news and adds a closing bottom item
 * before submitting, or swaps in an empty-state view when the list is empty. It also attaches a
 * tracker that asks for page 1. loadData assigns the adapter that init creates, so if init had not
 * run, the recycler would get a null adapter.
 */
package com.talvodex.android.newstoday.ui.news.hot

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding

import kotlinx.coroutines.Dispatchers

import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.model.FavorNews
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.TopNewsModel
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity

import ui.widget.NoNetworkView

import androidx.lifecycle.lifecycleScope

import eventbus.EventBus
import eventbus.EventBusHolder

import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import app.news.hot.HotNewsViewModel
import app.news.hot.WirelessSettingsClickListener
import app.city.NewsTitleExposureTracker
import app.city.TopNewsAdapter
import refresh.RefreshListener
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.isRepeatTap
import app.detail.cover.loadOriginalImage
import app.newsdetail.NewsDetailLauncher

import callback.DelayedPosition

import decoration.NewsItemDecoration

import databinding.ActivityHotNewsBinding

class HotNewsActivity : BaseBindingActivity<ViewBinding>() {
    companion object Launcher {

        /**
         * When activity is null the intent is still built, but nothing starts.
         */
        fun launch(activity: Activity?, from: String?, location: Long) {
            val i = Intent(activity, HotNewsActivity::class.java)
            i.putExtra("from", from)
            i.putExtra("location", location)
            activity?.startActivity(i)
        }
    }

    val viewModel: HotNewsViewModel by viewModels()
    private var adapter: TopNewsAdapter? = null
    /**
     * Created only once, in loadData, and reused on later calls.
     */
    private var loadMoreListener: NewsTitleExposureTracker? = null

    /**
     * Created lazily the first time an empty or null list arrives, then reused.
     */
    var emptyStateView: NoNetworkView? = null

    override fun init() {
        setToolbarTitle(getString(R.string.App_TopNewsTitle))
        // A missing "from" extra is logged as an empty string in the show event.
        val source = intent?.getStringExtra("from") ?: ""
        intent?.getLongExtra("location", 0L)

        AnalyticsTracker.logEvent("Sum_TopHotNews_Show", "From", source)
        mToolbarBinding.actionRightMainMenu.setVisibility(View.GONE)
        (binding as ActivityHotNewsBinding).rvHotNews.itemAnimator = null
        (binding as ActivityHotNewsBinding).swipeRefresh.setColorSchemeColors(
            ContextCompat.getColor(
                this,
                R.color.c5
            )
        )
        (binding as ActivityHotNewsBinding).swipeRefresh.isRefreshing = true
        (binding as ActivityHotNewsBinding).rvHotNews.addItemDecoration(
            NewsItemDecoration(
                this,
                1.dpToPx().toInt(),
                ContextCompat.getColor(
                    this,
                    R.color.c1_1
                )
            ).apply {
                leftMargin = 16f.dpToPx().toInt()
                rightMargin = 16f.dpToPx().toInt()
                // Called with an adapter position. If the adapter or the item is null, the divider
                // is drawn by default; otherwise the item's checkDrawDivider() decides.
                dividerCallback = NewsItemDecoration.DividerCallback {
                    val item = adapter?.currentList?.get(it) as TopNewsModel?
                    var checkDraw = true
                    if (item != null) {
                        checkDraw = item.checkDrawDivider()
                    }
                    checkDraw
                }
            })

        // The first lambda handles taps and ignores them while isRepeatTap() reports a repeat. The
        // trailing lambda handles image-load requests from item views.
        adapter = TopNewsAdapter(this, { _, item, evt ->

            if (!isRepeatTap()) {
                when (evt) {
                    ClickEvent.CLICK_NEW_LIST_ITEM -> {
                        if (item is News) {
                            NewsDetailLauncher.startDetailActivity(
                                this,
                                item.getId(),
                                item.getNewsId(),
                                null,
                                null,
                                "TopNews",
                                preOpenNews = "foryou"
                            )
                        }
                    }

                    ClickEvent.CLICK_MEDIA -> {
                        if (item is News) {
                            val news = item
                            MediaDetailActivity.start(
                                this,
                                news.getMediaId(),
                                news.getMediaName(),
                                news.getMediaIconUrl(),
                                news.getMediaHomeUrl()
                            )
                        }
                    }
                    else -> {
                    }
                }
            }

        }) { view, item, evt ->
            if (evt == ClickEvent.LOAD_CACHE_IMAGE) {
                // LOAD_CACHE_IMAGE and LOAD_CACHE_IMAGE_SPEC take the same path, each loading the
                // original image in lifecycleScope.
                if (item is News && view is ShapeableImageView) {
                    loadOriginalImage(
                        news = item,
                        imageView = view,
                        scope = lifecycleScope
                    )
                }
            }
            if (evt == ClickEvent.LOAD_CACHE_IMAGE_SPEC) {
                if (item is News && view is ShapeableImageView) {
                    loadOriginalImage(
                        news = item,
                        imageView = view,
                        scope = lifecycleScope
                    )
                }
            }
        }

        (binding as ActivityHotNewsBinding).rvHotNews.adapter = adapter
        // Page 0 is the first load; the scroll tracker asks for page 1 for more.
        viewModel.getTopNews(0)

    }

    override fun createBinding(container: ViewGroup?): ViewBinding {
        return ActivityHotNewsBinding.inflate(layoutInflater, container, false)
    }

    override fun loadData() {

        (EventBusHolder.get() as EventBus?)?.also { bus ->
            bus.observeEvent<NetworkChangeEvent>(
                this@HotNewsActivity,
                NetworkChangeEvent::class.java.name,
                Dispatchers.Main.immediate,
                false
            ) {
                // A reload happens only if the notice was shown. The flag is cleared first, so a
                // later event reloads again only after the flag is set once more.
                if (this@HotNewsActivity.noticeShown) {
                    this@HotNewsActivity.noticeShown = false
                    if (it.isAvailable) {
                        viewModel.getTopNews(0)
                    }
                }
            }
        }

        viewModel.topNewsLiveData.observe(this) { newsList ->
            if (newsList.isNullOrEmpty()) {
                // The view is attached to the root once. Later empty results only toggle its
                // visibility and rebind the retry listener.
                if (emptyStateView == null) {
                    emptyStateView = NoNetworkView(this@HotNewsActivity)
                    emptyStateView?.attachTo((binding as ActivityHotNewsBinding).root)
                }
                emptyStateView?.bindRetry(WirelessSettingsClickListener(this@HotNewsActivity))
                (binding as ActivityHotNewsBinding).rvHotNews.visibility = View.GONE
                emptyStateView?.visibility = View.VISIBLE
            } else {
                (binding as ActivityHotNewsBinding).rvHotNews.visibility = View.VISIBLE
                emptyStateView?.visibility = View.GONE
                val modelList = ArrayList<TopNewsModel>()
                // adIndex counts every slot added so far, ads included, whereas index counts only
                // news items.
                var adIndex = 0
                // Small ad slots: one after the first news item, then one at every fifth slot
                newsList.forEachIndexed { index, news ->
                    if (adIndex == 1) {
                        modelList.add(TopNewsModel.SmallAdItem("Top_First"))
                        adIndex += 1
                    }
                    // Trace: news 0 takes slot 0, "Top_First" slot 1, news 1 to 4 slots 2 to 5. At
                    // adIndex 6 the test (6-1)%5==0 passes, the pre-increment makes it 7, and
                    // (7-1)/5 gives "Top_followup_1". The next ad follows at adIndex 11 as
                    // "Top_followup_2". The increment inside the label keeps the count in step
                    // with the added ad.
                    if (adIndex > 1 && (adIndex - 1) % 5 == 0) {
                        modelList.add(TopNewsModel.SmallAdItem("Top_followup_" + (++adIndex - 1) / 5))
                    }
                    // The original news index is passed on, not the slot in modelList.
                    modelList.add(TopNewsModel.TopNews(news, index))
                    adIndex += 1
                }

                // The bottom item is appended after the news whenever the list is non-empty.
                modelList.add(TopNewsModel.BottomItem(null))

                // Each submit replaces the whole list built above, so ad slot names restart from
                // "Top_First".
                adapter?.submitList(modelList, DelayedPosition(this@HotNewsActivity, 2))
            }

            (binding as ActivityHotNewsBinding).swipeRefresh.isRefreshing = false
        }
        (binding as ActivityHotNewsBinding).swipeRefresh.setOnRefreshListener(RefreshListener(this, 2))
        // This local binding shadows the inherited property for the rest of the method.
        val binding = binding as ActivityHotNewsBinding
        binding.rvHotNews.itemAnimator = null
        binding.rvHotNews.adapter = adapter

        if (loadMoreListener == null) {
            // When the tracker fires its callback, it asks the view model for page 1.
            loadMoreListener = NewsTitleExposureTracker("localNews", {
                viewModel.getTopNews(1)
            }, null)
            loadMoreListener?.start()
        }
        loadMoreListener?.also {
            // The tracker is attached as a scroll listener on every call to loadData.
            binding.rvHotNews.addOnScrollListener(it)
        }
    }
}
