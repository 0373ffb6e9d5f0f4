/*
 * Shows the media the user follows, loaded through FollowedMediaViewModel, as a list, with an
 * empty state that links to discovery. A row click stores the tapped media in selectedMedia. The
 * follow-result observer and the FollowEvent handler later toggle that media's follow state, and
 * markFollowChanged uses it to find the rows to redraw. Any follow change sets pendingRefresh,
 * which onPause turns into one RefreshUserEvent. Each followedMedia emission replaces the list,
 * while a follow change only rebinds the matching rows.
 */
package com.talvodex.android.newstoday.ui.me.follow

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener
import app.feed.FollowedMediaAdapter
import app.follow.CallbackObserver
import app.follow.FollowedMediaViewModel
import app.follow2.ObserverDispatcherExt
import app.localnews.RefreshListener
import app.ui.click.BaseBindingActivity
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.FollowEvent
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.ui.settings.discovery.DiscoveryMediaActivity
import databinding.ActivityFollowedMediaBinding
import eventbus.observeEvent
import eventbus.postEvent
import kotlinx.coroutines.Dispatchers
import ui.widget.CommonEmptyView

class FollowedMediaActivity : BaseBindingActivity<ActivityFollowedMediaBinding>() {

    val viewModel: FollowedMediaViewModel by viewModels()
    private var adapter: FollowedMediaAdapter? = null

    private var emptyView: CommonEmptyView? = null
    /**
     * Last media clicked in the list. It is null until the first follow or media click, and while
     * null, follow results and event source 5 change nothing.
     */
    private var selectedMedia: NewsMedia? = null
    /**
     * Set by markFollowChanged and cleared in onPause, so several follow changes while this screen
     * is in front produce one RefreshUserEvent.
     */
    private var pendingRefresh = false

    override fun init() {
        // A missing intent or extra falls back to an empty string, so the event is always logged
        // with a From value.
        val from = intent?.getStringExtra("intent_param_arg") ?: ""
        AnalyticsTracker.logEvent("Sum_Following_Show", "From", from)

        setToolbarTitle(getString(R.string.App_Me_Followed_Media))
        mToolbarBinding.actionRightMainMenu.visibility = View.GONE

        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        // The spinner shows until the first followedMedia emission, which clears it whether or not
        // the list is empty.
        binding.swipeRefresh.isRefreshing = true

        adapter = FollowedMediaAdapter(this) { _, media, type ->
            when (type) {
                ClickEvent.CLICK_FOLLOW -> {
                    // Stored so that the later follow result, which carries only a success flag,
                    // can be applied to this media.
                    selectedMedia = media
                    viewModel.markMediaFollow(media.mediaId, media.follow, 7)
                }

                ClickEvent.CLICK_MEDIA -> {
                    selectedMedia = media
                    MediaDetailActivity.start(
                        this@FollowedMediaActivity,
                        media.mediaId,
                        media.mediaName,
                        media.iconUrl,
                        media.homeUrl
                    )
                }

                else -> {

                }
            }
        }
        binding.rlFollow.adapter = adapter

        viewModel.loadFollowedMedia()
    }

    override fun createBinding(parent: ViewGroup?): ActivityFollowedMediaBinding {
        return ActivityFollowedMediaBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        viewModel.followedMedia.observe(this, CallbackObserver({ list ->
            @Suppress("UNCHECKED_CAST")
            list as List<FollowedMedia>?
            binding.swipeRefresh.isRefreshing = false
            if (list == null || list.isEmpty()) {
                // The empty view is built and attached only once, then shown or hidden on later
                // emissions.
                if (emptyView == null) {
                    emptyView = CommonEmptyView(this).apply {
                        showTip(
                            R.string.App_Follow_Discover,
                            R.drawable.icon_preference,
                            DiscoverClickAction(this@FollowedMediaActivity)
                        )
                        attachTo(binding.root)
                    }
                }
                emptyView?.visibility = View.VISIBLE
                binding.rlFollow.visibility = View.GONE
                binding.actionMore.visibility = View.GONE
            } else {
                emptyView?.visibility = View.GONE
                binding.rlFollow.visibility = View.VISIBLE
                binding.bottomBar.visibility = View.VISIBLE
                binding.actionMore.visibility = View.VISIBLE
                // The adapter list is replaced in full, so a reload drops the earlier rows and
                // their follow states.
                adapter?.run {
                    mediaList.clear()
                    mediaList.addAll(list)
                    notifyDataSetChanged()
                }
            }
        }, 0))

        binding.actionMore.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Following_Add_Click")
            DiscoveryMediaActivity.start(this)
        }

        binding.swipeRefresh.setOnRefreshListener(RefreshListener(this, 1))

        viewModel.followResult.observe(this, ObserverDispatcherExt({ success ->
            if (success == true) {
                // On success the stored state flips: follow 1 becomes 0, and any other value
                // becomes 1. A false or null result leaves it unchanged.
                selectedMedia?.let {
                    if (it.follow == 1) it.follow = 0 else it.follow = 1
                }
                markFollowChanged()
            }
        }, 2))

        // Source 3 reloads the whole list; source 5 syncs the follow state of the selected media
        observeEvent<FollowEvent>(Dispatchers.Main.immediate) { event ->
            when (event.from) {
                3 -> {
                    viewModel.loadFollowedMedia()
                }

                5 -> {
                    selectedMedia?.let {
                        // State changes only when the event disagrees with it. For example,
                        // isFollow true with follow already 1 does nothing, so there is no
                        // redundant rebind and no pending refresh.
                        if (event.isFollow) {
                            if (it.follow == 0) {
                                it.follow = 1
                                markFollowChanged()
                            }
                        } else if (it.follow == 1) {
                            it.follow = 0
                            markFollowChanged()
                        }
                    }
                }

                else -> {

                }
            }
        }
    }

    private fun markFollowChanged() {
        // Set even when selectedMedia is null or no row matches.
        pendingRefresh = true
        selectedMedia?.let {
            adapter?.run {
                for ((index, media) in mediaList.withIndex()) {
                    // Only MediaItem entries are compared, by mediaId. Every matching index gets
                    // the "changeFollow" payload, so the row is partly rebound instead of fully
                    // redrawn.
                    if (media is FollowedMedia.MediaItem && it.mediaId == media.newsMedia.mediaId) {
                        notifyItemChanged(index, "changeFollow")
                    }
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (pendingRefresh) {
            // The flag is cleared after posting, so leaving and returning with no new changes
            // posts nothing.
            postEvent(RefreshUserEvent())
            pendingRefresh = false
        }
    }

    companion object {
        fun start(activity: Activity?, from: String) {
            // A null activity launches nothing and gives no error.
            if (activity == null) {
                return
            }
            val intent = Intent(activity, FollowedMediaActivity::class.java)
            // This key must match the one read in init for the From value to reach analytics.
            intent.putExtra("intent_param_arg", from)
            activity.startActivity(intent)
        }
    }
}
