/*
 * Shows one media outlet's page: a header for the outlet followed by its paged news, kept up to
 * date by app-wide events. start() packs the media id, name, logo and site into extras, which
 * init() reads back before it builds the adapter, list and swipe refresh and starts collecting the
 * paging data. loadData() wires the back button and event-bus observers that edit items in the
 * adapter's current snapshot in place and redraw the affected rows. Every observer reads mAdapter,
 * which is only assigned inside init().
 */
package com.talvodex.android.newstoday.ui.news.media

import app.mycontent.CallbackDispatcher
import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.databinding.ActivityMediaDetailBinding
import app.city.MediaDetailAdapter
import decoration.NewsItemDecoration
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.isRepeatTap
import app.detail.cover.loadOriginalImage
import eventbus.EventBusHolder
import app.news.repository.MediaDetailFlow
import app.news.repository.MediaNewsRemoteMediator
import app.news.repository.MediaNewsSourceFactory
import app.newsdetail.NewsDetailLauncher
import sync.NewsEventSync
import app.ui.callbacks.FollowViewModel
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.news.detail.NewsLinkActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class MediaDetailActivity : BaseBindingActivity<ActivityMediaDetailBinding>() {

    /**
     * Assigned in init(); the click handlers and the event observers in loadData() all go through
     * this instance.
     */
    lateinit var mAdapter: MediaDetailAdapter
    /**
     * -1 means the extra was absent; init() closes the screen for any id of zero or below.
     */
    private var mediaId: Int = -1
    /**
     * An empty string stays in place when the matching extra is missing or null, and that value is
     * passed on to MediaDetailFlow.
     */
    private var mediaName: String = ""
    private var iconUrl: String = ""
    private var homeUrl: String = ""

    private val viewModel: FollowViewModel by viewModels()

    companion object {
        // The four extra keys must match the keys init() reads. Null strings are stored as null
        // extras, so the fields keep their empty defaults. The analytics event is logged after the
        // launch request, tagged with the media name.
        fun start(activity: Activity, mediaId: Int, mediaName: String?, mediaLogo: String?, mediaWebSite: String?) {
            val intent = Intent(activity, MediaDetailActivity::class.java).apply {
                putExtra("intent_media", mediaId)
                putExtra("intent_media_name", mediaName)
                putExtra("intent_media_iconurl", mediaLogo)
                putExtra("intent_media_homeurl", mediaWebSite)
            }
            activity.startActivity(intent)
            
            AnalyticsTracker.logEvent("Discover_MediaHome_Show", "NewsName", mediaName)
        }
    }

    /**
     * No base toolbar is shown; the layout's own ivBack button handles back navigation.
     */
    override fun showToolbar(): Boolean {
        return false
    }

    override fun createBinding(root: ViewGroup?): ActivityMediaDetailBinding {
        // Inflated with attachToRoot false, so root only supplies layout parameters.
        return ActivityMediaDetailBinding.bind(layoutInflater.inflate(R.layout.activity_media_detail, root, false))
    }

    @OptIn(ExperimentalPagingApi::class)
    override fun init() {
        mediaId = intent.getIntExtra("intent_media", -1)
        intent.getStringExtra("intent_media_name")?.let { mediaName = it }
        intent.getStringExtra("intent_media_iconurl")?.let { iconUrl = it }
        intent.getStringExtra("intent_media_homeurl")?.let { homeUrl = it }
        
        // Non-positive ids cannot load anything, so the activity finishes before any view or
        // paging setup runs.
        if (mediaId <= 0) {
            finish()
            return
        }
        
        // The first lambda dispatches clicks and the second serves image-load requests.
        // isRepeatTap() drops rapid repeated taps before any click is handled.
        mAdapter = MediaDetailAdapter(this, { view, item, type ->
            if (isRepeatTap()) return@MediaDetailAdapter
            
            // Each branch checks the item's runtime type and quietly ignores a mismatch.
            when (type) {
                ClickEvent.CLICK_HEADER_FOLLOW -> {
                    if (item !is NewsMedia) return@MediaDetailAdapter
                    
                    // Nothing here changes the header; its follow state is redrawn by the
                    // FollowEvent observer in loadData().
                    viewModel.markMediaFollow(item.mediaId, item.follow, 5)
                }
                ClickEvent.CLICK_NEW_LIST_ITEM -> {
                    if (item !is News) return@MediaDetailAdapter
                    
                    item.isRead()
                    item.newsId
                    // Opens the article detail, tagging the source as "MediaHome" and the previous
                    // feed as "foryou".
                    NewsDetailLauncher.startDetailActivity(
                        this, item.id, item.newsId, 4, null,
                        upEventFrom = "MediaHome", preOpenNews = "foryou"
                    )
                    item.isRead()
                    item.newsId
                }
                ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                    if (item !is News) return@MediaDetailAdapter
                    
                    CommentListActivity.start(this, item.objType, item.newsId)
                }
                ClickEvent.CLICK_HEADER_HOME_URL -> {
                    if (item is NewsMedia) {
                        NewsLinkActivity.start(this, item.mediaName, item.homeUrl)
                    }
                }
                ClickEvent.CLICK_OFFLINE_HOME_URL -> {
                    // This click sends a Pair; its first and second parts are cast to String and
                    // used as the page title and URL.
                    if (item is Pair<*, *>) {
                        NewsLinkActivity.start(this, item.first as String, item.second as String)
                    }
                }
                else -> {}
            }
        }, { view, item, type ->
            if (type == ClickEvent.LOAD_CACHE_IMAGE) {
                if (item is News && view is ShapeableImageView) {
                    loadOriginalImage(item, view, lifecycleScope)
                }
            }
        })
        // With no item animator, the notifyItemChanged calls made by the observers redraw rows
        // without change animations.
        binding.rvList.itemAnimator = null
        // Draws a 6dp divider in colour c1_1 between rows.
        val decoration = NewsItemDecoration(this, 6f.dpToPx().toInt(), ContextCompat.getColor(this, R.color.c1_1))
        binding.rvList.addItemDecoration(decoration)
        binding.rvList.adapter = mAdapter

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        binding.swipeRefresh.setOnRefreshListener(CallbackDispatcher(this, 1))

        lifecycleScope.launch {
            val repository = viewModel.repository
            // Paged news of this media, loaded through the remote mediator
            val pagingFlow = Pager(
                PagingConfig(pageSize = 6, initialLoadSize = 12),
                null,
                MediaNewsRemoteMediator(repository, mediaId),
                MediaNewsSourceFactory(repository, mediaId)
            ).flow
            // Wraps the paging flow together with the media's id, name, icon and home URL.
            // cachedIn on the view model's scope keeps loaded pages across activity recreation.
            // collectLatest drops an older PagingData as soon as a newer one arrives.
            MediaDetailFlow(
                pagingFlow,
                repository,
                mediaId,
                mediaName,
                iconUrl,
                homeUrl
            ).cachedIn(viewModel.viewModelScope).collectLatest {
                mAdapter.submitData(it)
            }
        }
    }

    override fun loadData() {
        // Calls the superclass back handling directly to close the screen.
        binding.ivBack.setOnClickListener {
            super.onBackPressed()
        }

        // Handlers run on Main.immediate, so they touch the adapter on the main thread and stop
        // with this activity's lifecycle.
        EventBusHolder.get()?.observeEvent<FollowEvent>(
            this,
            FollowEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            mAdapter.snapshot().mapIndexed { index, item ->
                if (item is MediaDetailModel.MediaHeaderItem) {
                    // For example, a follow event for media 12 with isFollow true gives 1, so a
                    // header for media 12 holding 0 is set to 1. Every header row is redrawn,
                    // whether it changed or not.
                    val follow = if (event.isFollow) 1 else 0
                    if (item.newsMedia.mediaId == event.mediaId && item.newsMedia.follow != follow) {
                        item.newsMedia.follow = follow
                    }
                    mAdapter.notifyItemChanged(index)
                }
            }
        }

        EventBusHolder.get()?.observeEvent<LikeShareEvent>(
            this,
            LikeShareEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) { event ->
            mAdapter.snapshot().mapIndexed { index, item ->
                if (item is MediaDetailModel.MediaNewsItem) {
                    // Rows are matched by newsId. The like count, share count and liked flag are
                    // copied directly, then NewsEventSync brings across the rest of the event's
                    // changes before the row is redrawn.
                    if (event.news.newsId == item.news.newsId) {
                        item.news.likeCount = event.news.likeCount
                        item.news.shareCount = event.news.shareCount
                        item.news.isLiked = event.news.isLiked
                        
                        NewsEventSync.sync(event, item.news)
                        mAdapter.notifyItemChanged(index)
                    }
                }
            }
        }
        
        EventBusHolder.get()?.observeEvent<NoInterestedEvent>(
            this,
            NoInterestedEvent::class.java.name,
            Dispatchers.Main.immediate,
            false
        ) {
            // The event's contents are not read; the whole paged list reloads through the remote
            // mediator and paging source.
            mAdapter.refresh()
        }
    }


}
