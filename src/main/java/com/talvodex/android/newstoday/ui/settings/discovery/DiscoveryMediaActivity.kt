package com.talvodex.android.newstoday.ui.settings.discovery

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.feed.FollowedMediaAdapter
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FOLLOW_FROM_DISCOVERY
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import databinding.ActivityFollowedMediaBinding
import eventbus.observeEvent
import kotlinx.coroutines.Dispatchers

/**
 * Publishers by category from the server, each with a follow button; a row opens the publisher's
 * page.
 */
class DiscoveryMediaActivity : BaseBindingActivity<ActivityFollowedMediaBinding>() {

    private val viewModel: DiscoveryMediaViewModel by viewModels()
    private var adapter: FollowedMediaAdapter? = null

    override fun createBinding(parent: ViewGroup?): ActivityFollowedMediaBinding {
        return ActivityFollowedMediaBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        setToolbarTitle(getString(R.string.App_Follow_Discover))
        binding.actionMore.visibility = View.GONE
        binding.bottomBar.visibility = View.GONE
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        binding.swipeRefresh.isRefreshing = true
        binding.swipeRefresh.setOnRefreshListener { viewModel.loadMedia() }

        adapter = FollowedMediaAdapter(this) { _, media, type ->
            when (type) {
                ClickEvent.CLICK_FOLLOW -> viewModel.markMediaFollow(media.mediaId, media.follow, FOLLOW_FROM_DISCOVERY)
                ClickEvent.CLICK_MEDIA -> MediaDetailActivity.start(this, media.mediaId, media.mediaName, media.iconUrl, media.homeUrl)
                else -> {}
            }
        }
        binding.rlFollow.adapter = adapter
    }

    override fun loadData() {
        viewModel.mediaList.observe(this) { list ->
            binding.swipeRefresh.isRefreshing = false
            if (list != null) {
                adapter?.run {
                    mediaList.clear()
                    mediaList.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
        // Follow changes made here or elsewhere redraw the publisher's row.
        observeEvent<FollowEvent>(Dispatchers.Main.immediate) { event ->
            adapter?.run {
                for ((index, item) in mediaList.withIndex()) {
                    if (item is FollowedMedia.MediaItem && item.newsMedia.mediaId == event.mediaId) {
                        item.newsMedia.follow = if (event.isFollow) 1 else 0
                        notifyItemChanged(index, "changeFollow")
                    }
                }
            }
        }
        viewModel.loadMedia()
    }

    companion object {
        fun start(activity: Activity?) {
            if (activity == null) {
                return
            }
            activity.startActivity(Intent(activity, DiscoveryMediaActivity::class.java))
        }
    }
}
