/*
 * Shows the offline-news screen: a list driven by NewsFeedAdapter, whose contents are pushed by
 * OfflineNewsListUpdater each time the view model's newsList changes. init builds the toolbar, the
 * adapter and the divider decoration, then shows either the download progress view or the
 * refreshing spinner. onResume asks the view model to reload stored news on the app-wide scope.
 * loadData wires the download, delete and settings buttons and subscribes to event-bus events
 * delivered on Dispatchers.Main.immediate, which edit the adapter's current list or drive the
 * download progress UI. The adapter field is created in init and read, null-safely, by the event
 * handlers.
 */
package com.talvodex.android.newstoday.ui.news.offline

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import app.detail.cover.dpToPx
import app.detail.cover.isRepeatTap
import app.detail.cover.setDebouncedClickListener
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.core.eventbus.OfflineEvent
import com.talvodex.android.newstoday.model.NewsModel
import ui.dialog.DialogBuilder
import confirm.DialogConfirmAction
import app.city.NewsFeedAdapter
import ui.widget.CommonEmptyView
import databinding.OfflineNewsBinding
import decoration.NewsItemDecoration
import offline.OfflineDividerDecider
import offline.OfflineImageLoadHandler
import offline.OfflineNewsInteractionHandler
import offline.OfflineNewsListUpdater
import offlinenews.OfflineNewsViewModel
import toast.ToastHelper
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import eventbus.EventBusHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Screen listing downloaded news, with controls to download, delete and configure offline content.
 */
class OfflineNewsActivity : BaseBindingActivity<OfflineNewsBinding>() {

    /**
     * Built directly with its constructor rather than through a provider, so its data lives only
     * as long as this activity instance.
     */
    val viewModel: OfflineNewsViewModel = OfflineNewsViewModel()
    /**
     * Only read in the download-started branch, where it is hidden if already set.
     */
    var downloadView: CommonEmptyView? = null
    /**
     * Nullable until init assigns it; the event handlers use a safe call, so a late or early event
     * does nothing while it is null.
     */
    var adapter: NewsFeedAdapter? = null

    companion object {
        /**
         * The "from" extra is always "Me" here and is what init reports as the analytics source;
         * startActivity is skipped when activity is null.
         */
        fun start(activity: Activity?) {
            val intent = Intent(activity, OfflineNewsActivity::class.java)
            intent.putExtra("from", "Me")
            activity?.startActivity(intent)
        }
    }

    override fun init() {
        // 设置工具栏标题
        setToolbarTitle(getString(R.string.App_Menu_Offline_News))
        // A missing intent or extra still logs the show event, with an empty source value.
        val from = intent?.getStringExtra("from") ?: ""
        AnalyticsTracker.logEvent("Sum_OffLineNews_Show", "From", from)
        mToolbarBinding.actionRightMainMenu.setImageResource(R.drawable.icon_line_set)
        
        // 初始化适配器
        val interactionHandler = OfflineNewsInteractionHandler(this)
        val imageLoadHandler = OfflineImageLoadHandler(this)
        adapter = NewsFeedAdapter(this, interactionHandler, imageLoadHandler).apply {
            showAds = true
        }
        binding.listOfflineNews.apply {
            // With no item animator, list replacements from submitList appear at once without
            // change animations.
            itemAnimator = null
            adapter = this@OfflineNewsActivity.adapter
        }
        // The gap between items is 1dp when browserMode() returns 1 and 6dp in every other mode,
        // truncated to whole pixels.
        val offset = (if (NewsApplication.browserMode() == 1) 1.dpToPx() else 6.dpToPx()).toInt()
        binding.listOfflineNews.addItemDecoration(
            NewsItemDecoration(this, offset , ContextCompat.getColor(this,
                R.color.c1_1)
            ).apply {
                // Which items get a divider is decided per item by OfflineDividerDecider rather
                // than by the decoration itself.
                dividerCallback = OfflineDividerDecider(this@OfflineNewsActivity)
            }
        )
        // 订阅数据
        viewModel.newsList.observe(this, OfflineNewsListUpdater(this))
        // A download that is already running shows its progress view instead of refreshing
        if (OfflineDownloader.isDownloading) {
            binding.viewDownload.visibility = View.VISIBLE
            AnalyticsTracker.logEvent("Sum_OffLineNews_LoadingDetail_Show")
        } else {
            // Nothing in this class sets isRefreshing back to false, so hiding the spinner is left
            // to other code.
            showRefreshing()
        }
    }

    fun showRefreshing() {
        binding.swipeRefresh.apply {
            isRefreshing = true
            // Disabling the layout blocks the pull gesture, so the user cannot start another
            // refresh while the spinner shows.
            isEnabled = false

            setColorSchemeColors(
                ContextCompat.getColor(context, R.color.c5)
            )
        }
    }


    override fun onResume() {
        super.onResume()
        // 加载数据
        AppDispatchers.appScope.launch {
            // Runs on every resume, including the first one after init, and uses appScope rather
            // than lifecycleScope, so the load is not cancelled when the activity stops.
            viewModel.loadOfflineNews()
        }
    }

    override fun createBinding(parent: ViewGroup?): OfflineNewsBinding {
        return OfflineNewsBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        // 设置点击事件
        binding.btnDownload.setDebouncedClickListener {
            // A second guard on top of the debounced listener, so a repeated tap neither logs the
            // click nor starts another download.
            if (!isRepeatTap()){
                AnalyticsTracker.logEvent("Sum_OffLineNews_Download_Click")
                // The download runs on appScope, so it keeps going after this activity is closed.
                AppDispatchers.appScope.launch {
                    startDownload()
                }
            }
        }

        binding.btnDel.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Sum_OffLineNews_Delete_Click")
            val dialog = DialogBuilder()
            dialog.title = getString(R.string.App_OffLineNews_Check)
            // Deletion only goes ahead through the dialog's positive button; the dialog is shown
            // under an empty tag.
            dialog.positiveClickListener = DialogConfirmAction(this, 1)
            dialog.show(supportFragmentManager, "")
        }
        mToolbarBinding.actionRightMainMenu.setDebouncedClickListener {
            AnalyticsTracker.logEvent("Sum_OffLineNews_Setting_Click")
            startActivity(Intent(this, OfflineSettingActivity::class.java))
        }

        // 订阅事件
        EventBusHolder.get()?.observeEvent(this, NoInterestedEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate,
            isSticky = false,
            onReceived = { event: NoInterestedEvent ->
                val newList = mutableListOf<NewsModel>()
                adapter?.apply {
                    // Keeps every item except a CommonNewsItem, ElectionDiscussItem or NorPostItem
                    // whose news.newsId equals the event's id; items of any other type are always
                    // kept. Example: [A id 5, other item, B id 7] with newsId 7 becomes [A, other
                    // item].
                    currentList.mapIndexed { _, model ->
                        when (model) {
                            is NewsModel.CommonNewsItem -> {
                                if (event.newsId != model.news.newsId) {
                                    newList.add(model)
                                }
                            }
                            
                            is NewsModel.ElectionDiscussItem -> {
                                if (event.newsId != model.news.newsId) {
                                    newList.add(model)
                                }
                            }
                            
                            is NewsModel.NorPostItem -> {
                                if (event.newsId != model.news.newsId) {
                                    newList.add(model)
                                }
                            }
                            else -> newList.add(model)
                        }
                    }
                    // A new list instance is submitted so the adapter diffs it; if no id matched,
                    // the contents are unchanged.
                    submitList(newList)
                }
            })

        // Like/share and both comment events are handled by suspend work on lifecycleScope, so
        // this work is cancelled once the activity is destroyed.
        EventBusHolder.get()?.observeEvent(this, LikeShareEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate, isSticky = false,
            onReceived = { event: LikeShareEvent ->
                lifecycleScope.launch {
                    handleLikeShare(event)
                }
            })

        EventBusHolder.get()?.observeEvent(this, AddCommentEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate, isSticky = false,
            onReceived = { event: AddCommentEvent ->
                lifecycleScope.launch {
                    handleAddComment(event)
                }
            })

        EventBusHolder.get()?.observeEvent(this, DelCommentEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate, isSticky = false,
            onReceived = { event: DelCommentEvent ->
                lifecycleScope.launch {
                    handleDelComment(event)
                }
            })

        // State codes as handled here: 0 download started, 1 progress, 3 nothing to download;
        // every other value, 2 included, is treated as finished.
        EventBusHolder.get()?.observeEvent(this, OfflineEvent::class.java.name,
            dispatcher = Dispatchers.Main.immediate, isSticky = false,
            onReceived = { event: OfflineEvent ->
                when(event.state){
                    // Download started: switch the button to its cancel state and show the progress view
                    0 -> {
                        downloadView?.visibility = View.GONE
                        binding.btnDownload.setBackgroundResource(R.drawable.bg_radius4_c2)
                        binding.tvDownload.text = getString(R.string.App_OffLineNews_Cancel)
                        binding.ivDownload.visibility = View.GONE
                        binding.viewDownload.visibility = View.VISIBLE
                        // max is set before progress because ProgressBar clamps progress to the
                        // current max. Example: total 40 and position 0 show "0" and "/40".
                        binding.progressBar.max=event.total
                        binding.progressBar.progress = event.position
                        binding.tvPosition.text = event.position.toString()
                        binding.tvTotal.text = buildString { append("/").append(event.total) }
                        AnalyticsTracker.logEvent("Sum_OffLineNews_LoadingDetail_Show")
                    }
                    // Progress update
                    1->{
                        // Only the position text and the bar move here; max and the total label
                        // keep the values set when state 0 arrived.
                        binding.tvPosition.text = event.position.toString()
                        binding.progressBar.progress = event.position
                    }
                    // Only a toast is shown, and the button and progress views keep their current
                    // state.
                    3->{
                        ToastHelper.showRes(R.string.App_OffLineNews_NoNews)
                    }
                    else -> {
                        // Finishing work runs on appScope, so it completes even if the activity is
                        // destroyed before it ends.
                        AppDispatchers.appScope.launch {
                            handleOfflineFinished()
                        }
                    }
                }
            })
    }

}
