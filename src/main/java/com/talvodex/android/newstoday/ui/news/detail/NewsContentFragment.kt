/*
 * Shows one news item's detail page as a list of paragraph rows and runs the voice player, the
 * embedded video web view, ad rows and display analytics around it. Content comes in through
 * refreshContent. Posts and discussions get a fixed list built there, while articles go through
 * buildParagraphs and displayContent, with full text arriving later from the view model's
 * fullContentNews. Every path writes the shared paragraphsBackup list and submits it to the
 * adapter; font and browser-mode events rebuild it, and keepOnlyFirstParagraph trims it to its
 * first row before a rebuild. Scrolling feeds ContentScrollListener, which updates pageIndex, the
 * back-to-top button and the floating voice control, and calls reportItemExposure to load or
 * release rows as they enter or leave the screen. Resume and pause post messages 0 and 1 to
 * webViewHandler, so the video web view is built and torn down with the lifecycle.
 */
package com.talvodex.android.newstoday.ui.news.detail


import app.newsdetail.PagerScrollbarListener
import app.newsdetail.PlayerStateListener
import app.newsdetail.TtsUtteranceListener
import app.news.adapter.NewsDetailParagraphAdapter
import adapter.holder.AdRecommendViewHolder
import adapter.holder.AdViewHolder2
import android.animation.ObjectAnimator
import android.app.KeyguardManager
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NewsFontChangeEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import com.talvodex.android.newstoday.ui.post.PostActivity
import com.talvodex.android.newstoday.widget.LikeShareView
import com.talvodex.android.newstoday.widget.LinearLayoutManagerWrapper
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView
import com.tencent.mmkv.MMKV
import androidx.lifecycle.lifecycleScope
import databinding.NewsContentBinding
import databinding.PlayerControlBinding
import decoration.NewsItemDecoration
import device.ScreenLockUtils
import eventbus.EventBus
import eventbus.EventBusHolder
import app.detail.cover.AnalyticsTracker
import app.detail.cover.DeviceCheck
import app.detail.cover.ParagraphBuilder
import app.detail.cover.TtsState
import app.detail.cover.applyWebViewDarkMode
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.language.LanguageManager
import scrollbar.ScrollbarBinder
import app.news.api.UserSession
import app.push.receiver.TtsPushReceiver
import app.adapter.detail.BaseNewsViewHolder
import app.adapter.detail.MoreContentViewHolder
import app.adapter.detail.NewsDetailViewHolder
import app.adapter.detail.NewsImageViewHolder

/**
 * paragraphsBackup is the single source for the list rows: each builder clears or trims it,
 * refills it and submits it, and syncTtsParagraphs copies it to the listening receiver.
 */
class NewsContentFragment : BaseNewsDetailFragment<ViewBinding>() {

    /**
     * True between onResume and onPause.
     */
    var resumed = false
    /**
     * Inflated in refreshContent only for voice news. While it is null, the floating voice control
     * logic in ContentScrollListener does nothing, and showVoiceTask and updateVoiceProgress leave
     * the bar and text untouched.
     */
    var voicePlayerBinding: PlayerControlBinding? = null
    /**
     * Built on the first refresh of a voice news item and reused for later items by swapping its
     * media item. onDestroy releases it and sets it back to null.
     */
    var player: SimpleExoPlayer? = null
    /**
     * Never reset, so the keywords display event is logged at most once per fragment.
     */
    var keywordsShown = false
    /**
     * Reset to false whenever the source link leaves the screen, so the read-original event is
     * logged again each time the link comes back into view.
     */
    var readOriginalShown = false
    /**
     * Only checked while false. Once a related-news row has been seen it stays true, so the
     * related display event is logged at most once.
     */
    var relatedShown = false
    /**
     * The last message code webViewHandler acted on. A repeated code is dropped, so two pauses in
     * a row do not destroy the web view twice.
     */
    var lastHandledState = 0
    /**
     * Set once the source link's centre enters the top third of the screen. ContentScrollListener
     * then offers the popup menu when scrolling stops.
     */
    var titleNearTop = false
    var webView: NewsWebView? = null
    /**
     * Its callback runs only for plain messages sent to this handler. Runnables posted to it, such
     * as showVoiceTask's one-second repeat, run on their own and never reach updateVoiceProgress.
     */
    val uiHandler: Handler =
        Handler(Looper.getMainLooper()) { updateVoiceProgress() }

    // Message 0 sets up the video web view on resume, message 1 tears it down on pause
    val webViewHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            val what = msg.what
            // Acts only on a change of state, so a resume after a resume, or a pause after a
            // pause, has no effect.
            if (lastHandledState != what) {
                lastHandledState = what
                if (what == 0) {
                    if (news?.isVideoNews == true) {
                        // initWebView does nothing when a web view already exists, so the one
                        // built in refreshContent is reused here.
                        initWebView()
                    }
                    // The adapter is handed the current web view even for non-video news, where it
                    // stays null.
                    adapter?.bindWebView(webView)
                } else if (what == 1) {
                    if (news?.isVideoNews == true) {
                        // Playback is paused, loading stopped and a blank page loaded before the
                        // view is paused and destroyed, so the video stops once the page is left.
                        webView?.let {
                            it.pauseVideo()
                            it.stopLoading()
                            it.loadUrl("about:blank")
                            it.onPause()
                        }
                        webView?.destroy()
                        // Clearing the field lets initWebView build a fresh view on the next
                        // resume, since it only builds when webView is null.
                        webView = null
                    }
                }
            }
        }
    }
    /**
     * Default elapsed-time text. showVoiceTask overwrites it and joins it with durationText as
     * elapsed/duration.
     */
    var playTime = "00:00"
    var durationText = "00:00"
    @JvmField
    var reportPending = false

    companion object {
        /**
         * Adapter position of the top row. It is the scroll-to-top target and the pageIndex value
         * that means the list shows its first row.
         */
        const val DEFAULT_POSITION = 0

        /**
         * getLocalVisibleRect returns true when any part of the view is drawn. The result is true
         * only if that holds and pageIndex, the first visible position recorded by
         * ContentScrollListener, is 0.
         */
        @JvmStatic
        fun isViewFullyVisible(fragment: NewsContentFragment, view: View): Boolean {
            return view.getLocalVisibleRect(Rect()) && fragment.pageIndex == DEFAULT_POSITION
        }
    }

    /**
     * The methods here cast binding back to NewsContentBinding wherever they use it.
     */
    override fun createBinding() = NewsContentBinding.inflate(layoutInflater)

    override fun initData() {
        // Runs the base setup first, then wires the list: the adapter field, a divider decoration,
        // no item animator, a wrapped linear layout manager and the scrollbar.
        super.initData()
        (binding as NewsContentBinding?)?.let { contentBinding ->
            contentBinding.listContent.adapter = adapter
            val displayMode = NewsApplication.browserMode()
            // Browser mode 1 gets a 1 dp divider plus 16 dp side margins. Any other mode gets a 6
            // dp divider and keeps the decoration's own margins.
            val offsetPx = (if (displayMode == 1) 1.dpToPx() else 6.dpToPx()).toInt()
            val newsItemDecoration = NewsItemDecoration(
                requireContext(),
                offsetPx,
                ContextCompat.getColor(requireContext(), R.color.c3)
            )
            if (displayMode == 1) {
                newsItemDecoration.leftMargin = 16f.dpToPx().toInt()
                newsItemDecoration.rightMargin = 16f.dpToPx().toInt()
            }
            newsItemDecoration.dividerCallback = object : NewsItemDecoration.DividerCallback {
                override fun shouldDrawDivider(position: Int): Boolean {
                    // Each row decides its own divider. If the adapter or its list is missing, the
                    // divider is drawn.
                    return adapter?.currentList?.get(position)?.checkDrawDivider() ?: true
                }

                override fun shouldDrawSpecialDivider(position: Int): Boolean {
                    // The special divider depends on the row above: position 3 asks row 2, and row
                    // 0, which has no row above, never gets one.
                    val previous = position - 1
                    if (previous < 0) {
                        return false
                    }
                    return adapter?.currentList?.get(previous)?.checkSpecialDivider() ?: false
                }
            }
            contentBinding.listContent.addItemDecoration(newsItemDecoration)
            // With no item animator, row changes such as displayContent's payload update on row 0
            // are applied without a change animation.
            contentBinding.listContent.itemAnimator = null
            contentBinding.listContent.layoutManager =
                LinearLayoutManagerWrapper(requireContext())
            val scrollBar = contentBinding.scrollbar
            val recyclerView = contentBinding.listContent
            ScrollbarBinder.bind(scrollBar, recyclerView)
        }
    }

    override fun observeViewModel() {
        super.observeViewModel()
        val viewBinding = binding as NewsContentBinding? ?: return
        // Running sum of vertical scroll deltas. ContentScrollListener adds each dy to it and
        // passes the total to reportItemExposure.
        val scrollTotal = Ref.IntRef()
        viewBinding.listContent.addOnScrollListener(getScrollListener())
        viewBinding.listContent.addOnScrollListener(continueNewsHelper)
        viewBinding.listContent.addOnScrollListener(ContentScrollListener(scrollTotal, this, viewBinding))
        // The floating control toggles the voice player. When it is playing, the tap pauses it and
        // swaps the animation for the play button; otherwise the tap plays it and shows the
        // animation. With no player the tap does nothing.
        viewBinding.dragFloat.setOnClickListener {
            player?.let { currentPlayer ->
                if (currentPlayer.isPlaying) {
                    (binding as NewsContentBinding?)?.lottieView?.pauseAnimation()
                    (binding as NewsContentBinding?)?.lottieView?.visibility = View.GONE
                    (binding as NewsContentBinding?)?.playButton?.visibility = View.VISIBLE
                    player?.pause()
                } else {
                    // A finished track is rewound and its progress bar reset, so the next play
                    // starts from the beginning instead of staying at the end.
                    if (currentPlayer.currentPosition >= currentPlayer.duration) {
                        currentPlayer.seekTo(0)
                        voicePlayerBinding?.progressBar?.progress = 0
                    }
                    (binding as NewsContentBinding?)?.playButton?.visibility = View.GONE
                    player?.play()
                    (binding as NewsContentBinding?)?.lottieView?.visibility = View.VISIBLE
                    (binding as NewsContentBinding?)?.lottieView?.playAnimation()
                }
            }
        }
        viewBinding.listContent.viewTreeObserver.addOnGlobalLayoutListener(
            PagerScrollbarListener(
                this,
                viewBinding
            )
        )
        // restoreForceImage becomes true before the rebuild. displayContent therefore keeps this
        // entry hidden, and buildParagraphs passes the flag on to ParagraphBuilder.
        viewBinding.actionViewImage.setDebouncedClickListener {
            it.visibility = View.GONE
            AnalyticsTracker.logEvent("Sum_NewsDetail_ShowPicture_Click")
            restoreForceImage = true
            adapter?.setShowImage(true)
            // Keeps the first row and rebuilds the rest with images shown, then scrolls to the
            // top.
            keepOnlyFirstParagraph(false)
            showToastText(getString(R.string.App_Image_Mode_Show))
        }
        // stopScroll cancels any fling before the jump. isDetailRequested makes reportItemExposure
        // keep scrolling to the top on later scroll events until the offset is at most 100 px.
        viewBinding.actionTop.setDebouncedClickListener {
            try {
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsDetails")
                isDetailRequested = true
                viewBinding.listContent.stopScroll()
                viewBinding.listContent.scrollToPosition(DEFAULT_POSITION)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        viewBinding.actionPost.setDebouncedClickListener {
            news?.apply {
                // Posts start PostActivity with 2 and discussions with 3.
                if (isNewsPost) {
                    PostActivity.start(this@NewsContentFragment.requireActivity(), 2)
                }
                if (isNewsDiscuss) {
                    PostActivity.start(this@NewsContentFragment.requireActivity(), 3)
                }
            }
        }
    }

    /**
     * Scrolls so the first related row or recommend ad row reaches the top. It finds the first
     * AdItemRecommendNews index and stops at once if that is 0. It then walks the visible
     * positions from first to last and takes the top edge of the first BaseNewsViewHolder or
     * AdRecommendViewHolder view as the distance to scroll.
     */
    override fun actionAfterClickReadSource() {
        adapter?.apply {
            try {
                val index = currentList.indexOfFirst {
                    it is ParagraphModel.AdItemRecommendNews
                }
                // An ad at index 0 is already the first row, so there is nothing to scroll past.
                if (index == 0) {
                    return
                }
                val cb = (this@NewsContentFragment.binding as NewsContentBinding?) ?: return
                val layoutManager = cb.listContent.layoutManager
                if (layoutManager != null && layoutManager is LinearLayoutManager) {
                    var position = layoutManager.findFirstVisibleItemPosition()
                    val lastPosition = layoutManager.findLastVisibleItemPosition()
                    var heightOffset = 0
                    // An empty list gives -1 for both positions. The loop then looks up -1, finds
                    // no view and stops after one pass with heightOffset 0.
                    if (position <= lastPosition) {
                        while (true) {
                            val viewByPosition = layoutManager.findViewByPosition(position)
                            if (viewByPosition != null) {
                                val childViewHolder =
                                    cb.listContent.getChildViewHolder(viewByPosition)
                                if (childViewHolder is BaseNewsViewHolder) {
                                    // The top is measured from the list's top, so a row at 640 px
                                    // gives heightOffset 640, and the smooth scroll later moves it
                                    // 640 px up to the top.
                                    heightOffset = viewByPosition.top
                                    break
                                }
                                if (childViewHolder is AdRecommendViewHolder) {
                                    heightOffset = viewByPosition.top
                                    break
                                }
                            }
                            if (position == lastPosition) {
                                break
                            }
                            position++
                        }
                    }
                    // Launched in lifecycleScope, so the delayed steps are cancelled when the
                    // fragment's lifecycle is destroyed.
                    this@NewsContentFragment.lifecycleScope.launch {
                        if (heightOffset != 0) {
                            delay(200)
                            cb.listContent.smoothScrollBy(0, heightOffset)
                        } else if (index > 0) {
                            // With no ad item there is nothing to jump to, so the method stops.
                            cb.listContent.scrollToPosition(index)
                            // When no matching row is on screen, the list first jumps to the ad
                            // row, waits 200 ms for it to be laid out and calls this method again,
                            // which can now measure that row. Example: with the ad at index 6 and
                            // rows 0 to 3 visible, the list jumps to 6, and the second call
                            // smooth-scrolls by that row's top.
                            delay(200)
                            actionAfterClickReadSource()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The adapter receives the voice player root and web view as they are at this moment.
     * refreshContent later passes a built web view through bindWebView.
     */
    override fun initViews() {
        adapter = NewsDetailParagraphAdapter(
            voicePlayerBinding?.root,
            webView,
            requireActivity(),
            itemClickHandler,
            itemLoadHandler,
            this
        )
    }

    override fun bindEvents() {
        getViewModel().fullContentNews.observe(viewLifecycleOwner) { value ->
            val news = value as News?
            if (news != null) {
                // An emission whose newsId is 0 changes nothing and does not redraw.
                if (news.newsId != 0L) {
                    // The first news object with a non-zero id is kept. Later emissions pass their
                    // detail into it through copyDetailInfo. A null emission still redraws the content.
                    if (this.news == null) {
                        this.news = news
                    }
                    this.news?.let {
                        it.copyDetailInfo(news)
                    }
                    displayContent(true, true)
                }
            } else {
                displayContent(true, true)
            }
        }

        val fontChangeCallback: (NewsFontChangeEvent) -> Unit = { _ ->
            news?.let { currentNews ->
                if (currentNews.objType != ObjTypeEnum.New.type) {
                    // For posts and discussions only row 0 is rebound, with the changeFont
                    // payload, and the list is not rebuilt.
                    adapter?.onFontChanged()
                    adapter?.notifyItemChanged(0, "changeFont")
                } else {
                    // Articles are rebuilt. paragraphsBackup gets only the new paragraphs, while
                    // the submitted list also carries extraParagraphs after them: 4 built rows and
                    // 2 extras give a backup of 4 and 6 shown rows.
                    paragraphsBackup.clear()
                    val paragraphs = buildParagraphs()
                    paragraphsBackup.addAll(paragraphs)
                    val displayList = ArrayList<ParagraphModel>()
                    displayList.addAll(paragraphsBackup)
                    val size = paragraphsBackup.size
                    if (extraParagraphs.isNotEmpty()) {
                        displayList.addAll(size, extraParagraphs)
                    }
                    adapter?.onFontChanged()
                    adapter?.submitList(displayList)
                    // notifyDataSetChanged after submitList forces every row to rebind, including
                    // rows equal to the old ones, so all of them pick up the new font.
                    adapter?.notifyDataSetChanged()
                }
            }
        }
        // Main.immediate runs the callback at once when the event is sent on the main thread,
        // instead of posting it.
        val fontDispatcher = Dispatchers.Main.immediate
        val fontEventBus = EventBusHolder.get() as EventBus?
        fontEventBus?.observeEvent(
            this,
            NewsFontChangeEvent::class.java.name,
            fontDispatcher,
            false,
            fontChangeCallback
        )

        // A browser mode change clears the forced-image choice, hides images and rebuilds from the
        // first row with the image entry allowed again.
        val browserModeCallback = { _: BrowserModeChangeEvent ->
            restoreForceImage = false
            adapter?.setShowImage(false)
            keepOnlyFirstParagraph(true)
        }
        val browserDispatcher = Dispatchers.Main.immediate
        val browserEventBus = EventBusHolder.get() as EventBus?
        browserEventBus?.observeEvent(
            this,
            BrowserModeChangeEvent::class.java.name,
            browserDispatcher,
            false,
            browserModeCallback
        )
    }

    override fun showParagraphs(list: ArrayList<ParagraphModel>) {
        // Appends the stored rows to the caller's list; the list passed in is changed, and
        // paragraphsBackup is not.
        list.addAll(paragraphsBackup)
    }

    override fun onDestroy() {
        // The web view and player are freed before super.onDestroy. player is set to null so later
        // null-checked calls skip the released player.
        webView?.destroy()
        player?.release()
        player = null
        try {
            // requireContext throws IllegalStateException when the fragment has no context. The
            // catch lets super.onDestroy still run.
            ImageViewerActivity.release(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        resumed = false
        // Drops the TTS listener that displayContent installed, so this paused page is no longer
        // the registered primary listener.
        TtsState.primaryListener = null
        // Message 1 tears down the video web view for video news.
        webViewHandler.sendEmptyMessage(1)
        player?.pause()
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Message 0 builds the web view for video news and hands it to the adapter.
        webViewHandler.sendEmptyMessage(0)
        val currentPlayer = player
        // The voice player is started again on resume whenever it exists and is not already
        // playing.
        if (currentPlayer != null && !currentPlayer.isPlaying && resumed) {
            player?.play()
        }
    }

    /**
     * Runs on every scroll with the running offset. If a back-to-top was requested, it first keeps
     * scrolling to row 0 until the offset is 100 px or less, then clears the request. It then
     * walks the visible rows and, by holder type, loads or releases content and logs display
     * events.
     */
    fun reportItemExposure(scrolledY: Int) {
        if (isDetailRequested) {
            (binding as NewsContentBinding?)?.apply {
                try {
                    // Example: after a tap at offset 3000, this call jumps to row 0, and a later
                    // call sees an offset such as 0 and clears isDetailRequested.
                    if (listContent.computeVerticalScrollOffset() <= 100) {
                        isDetailRequested = false
                    } else {
                        listContent.scrollToPosition(DEFAULT_POSITION)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        (binding as NewsContentBinding?)?.apply {
            listContent?.let {
                val layoutManager = it.layoutManager
                if (layoutManager is LinearLayoutManager) {
                    val firstIndex = layoutManager.findFirstVisibleItemPosition()
                    val lastIndex = layoutManager.findLastVisibleItemPosition()
                    // Walks backwards from the last visible position down to the first, inclusive.
                    if (firstIndex <= lastIndex) {
                        var curIndex = lastIndex
                        while (true) {
                            val view = layoutManager.findViewByPosition(curIndex)
                            if (view != null) {
                                val holder = it.getChildViewHolder(view)
                                if (holder != null) {
                                    if (holder is AdViewHolder2) {
                                        // getGlobalVisibleRect is true when any part of the view
                                        // is on screen, so a partly visible row counts as visible
                                        // here and in the branches below.
                                        if (view.getGlobalVisibleRect(Rect())) {
                                            // The ad slot index is half the adapter position, with
                                            // integer division: position 7 gives 3, and position 8
                                            // gives 4.
                                            holder.loadAd(holder.absoluteAdapterPosition / 2)
                                        } else {
                                            holder.release()
                                        }
                                    } else if (holder is AdRecommendViewHolder) {
                                        if (view.getGlobalVisibleRect(Rect())) {
                                            // Showing the recommend ad passes a callback that
                                            // makes the adapter show all lines.
                                            holder.show {
                                                adapter?.showAllLines()
                                            }
                                        } else {
                                            holder.hide()
                                        }
                                    } else if (holder is NewsImageViewHolder) {
                                        if (view.getGlobalVisibleRect(Rect())) {
                                            // Image rows hold a bitmap only while on screen and
                                            // recycle it once they scroll off.
                                            holder.loadImage()
                                        } else {
                                            holder.recycleBitmap()
                                        }
                                    } else if (holder !is NewsDetailViewHolder && holder !is MoreContentViewHolder) {
                                        if (holder is BaseNewsViewHolder && !relatedShown) {
                                            if (view.getGlobalVisibleRect(Rect())) {
                                                relatedShown = true
                                                AnalyticsTracker.logEvent("Related_News_Display")
                                            } else {
                                                relatedShown = false
                                            }
                                        }
                                    } else {
                                        // like_share visibility drives the activity's floating
                                        // actions. While it is on screen they are hidden, and
                                        // contentHeight records the scroll total at that point.
                                        val button = view.findViewById<LikeShareView>(R.id.like_share)
                                        if (button != null) {
                                            if (button.getGlobalVisibleRect(Rect())) {
                                                val currentActivity = activity
                                                if (currentActivity != null && currentActivity is NewsDetailActivity) {
                                                    currentActivity.showFloatingActions(false)
                                                    contentHeight = scrolledY
                                                }
                                            } else {
                                                val currentActivity = activity
                                                if (currentActivity != null && currentActivity is NewsDetailActivity) {
                                                    val lastHeight = contentHeight
                                                    // Once a height is recorded (-1 means none yet), the
                                                    // floating actions show only above it: with
                                                    // contentHeight 1500, a total of 1200 shows them and
                                                    // 1800 hides them.
                                                    if (lastHeight != -1) {
                                                        if (scrolledY < lastHeight) {
                                                            currentActivity.showFloatingActions(true)
                                                        } else {
                                                            currentActivity.showFloatingActions(false)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                        // The source link block runs whether or not like_share was
                                        // found in the row.
                                        val sourceText = view.findViewById<TextView>(R.id.action_source)
                                        if (sourceText != null) {
                                            val rect = Rect()
                                            if (sourceText.getGlobalVisibleRect(rect)) {
                                                // Related news is requested once, the first time the
                                                // source link is seen while a news item is loaded.
                                                if (!isLoaded) {
                                                    news?.let { currentNews ->
                                                        getViewModel().loadRelatedNews(currentNews)
                                                        isLoaded = true
                                                    }
                                                }
                                                // The read-original event fires on each new
                                                // appearance of the link. The comments-container
                                                // event fires with it when that container in
                                                // like_share's binding is visible.
                                                if (!readOriginalShown) {
                                                    readOriginalShown = true
                                                    news?.let { currentNews ->
                                                        val detailBinding = button?.actionBinding
                                                        var containerVisible = false
                                                        if (detailBinding != null) {
                                                            val container = detailBinding.godCommentContainer
                                                            if (container != null && container.visibility == View.VISIBLE) {
                                                                containerVisible = true
                                                            }
                                                        }
                                                        if (containerVisible) {
                                                            AnalyticsTracker.logEvent("God_Comments_Display")
                                                        }

                                                        AnalyticsTracker.logEvent(
                                                            "Sum_NewsDetail_ReadTheOriginal_Show",
                                                            "From",
                                                            sourceFrom,
                                                            "NewsName",
                                                            currentNews.mediaName
                                                        )
                                                    }
                                                }
                                                // With a screen height of 1800 px, a centre y below
                                                // 600 marks the title as near the top. The flag is
                                                // never cleared here.
                                                if (rect.centerY() < screenHeight / 3) {
                                                    titleNearTop = true
                                                }
                                            } else {
                                                readOriginalShown = false
                                            }
                                            val keywordsView = view.findViewById<RecyclerView>(R.id.tags)
                                            // Logged only the first time the tags list is on
                                            // screen.
                                            if (keywordsView != null && keywordsView.getGlobalVisibleRect(Rect()) && !keywordsShown) {
                                                keywordsShown = true
                                                AnalyticsTracker.logEvent("Sum_NewsDetail_KeyWords_Show")
                                            }
                                        }
                                    }
                                }
                            }
                            if (curIndex == firstIndex) {
                                break
                            } else {
                                curIndex--
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Prepares the page for the current news. It pauses other speech for voice or video news, sets
     * up the web view and voice control, builds the rows and loads the voice track.
     */
    override fun refreshContent() {
        news?.let { currentNews ->
            if (DeviceCheck.isTtsAvailable() && (currentNews.isVoiceNews || currentNews.isVideoNews)) {
                // If TTS is speaking, a pause broadcast carrying fromNewsDetail false is sent
                // through the application context.
                if (TtsState.tts?.isSpeaking ?: false) {
                    val context = NewsApplication.getAppContext()
                    val intent = Intent("com.talvodex.android.newstoday_INTENT_KEY_PAUSE")
                    intent.putExtra("fromNewsDetail", false)
                    context.sendBroadcast(intent)
                }
            }
            // initWebView only builds a view for video news that has none yet, so for other items
            // the adapter is handed a null web view.
            initWebView()
            adapter?.bindWebView(webView)
            if (news?.isVoiceNews == true) {
                // A new control binding is inflated on every refresh of voice news and replaces
                // the previous one in the field.
                val voiceBinding = PlayerControlBinding.inflate(layoutInflater)
                voicePlayerBinding = voiceBinding
                voiceBinding.playButton.setOnClickListener {
                    player?.let {
                        if (it.isPlaying) {
                            it.pause()
                        } else {
                            it.play()
                        }
                    }
                }
            }
            news?.let { loadedNews ->
                paragraphsBackup.clear()
                // Anything not of type New gets a fixed list built here. New items go through
                // displayContent, either directly or after full content is loaded.
                if (loadedNews.objType != ObjTypeEnum.New.type) {
                    reportNewsShow()
                    val post = news
                    if (post != null) {
                        (binding as NewsContentBinding?)?.postGuide?.visibility = View.VISIBLE
                        // The hint flag is read with false as the default, and any MMKV failure
                        // also counts as not shown.
                        val hintShown = try {
                            MMKV.defaultMMKV().decodeBool("mmkv_key_detail_hint_post", false)
                        } catch (e: Exception) {
                            e.toString()
                            false
                        }
                        if (!hintShown) {
                            try {
                                // The flag is saved before the animation runs, so later refreshes
                                // hide the hint even if this page closes mid-animation.
                                MMKV.defaultMMKV().encode("mmkv_key_detail_hint_post", true)
                            } catch (e: Exception) {
                                e.toString()
                            }
                            (binding as NewsContentBinding?)?.let {
                                val postHint = it.postHint
                                if (postHint != null) {
                                    // The hint fades in over 1 s after a 0.8 s delay. The 1 s
                                    // fade-out with a 5 s delay is handed to HintFadeOutListener
                                    // on the fade-in animator.
                                    postHint.alpha = 0.0f
                                    val ofFloat =
                                        ObjectAnimator.ofFloat(postHint, "alpha", 0.0f, 1.0f)
                                    ofFloat.duration = 1000L
                                    ofFloat.interpolator = DecelerateInterpolator()
                                    ofFloat.startDelay = 800L
                                    val ofFloat2 =
                                        ObjectAnimator.ofFloat(postHint, "alpha", 1.0f, 0.0f)
                                    ofFloat2.duration = 1000L
                                    ofFloat2.startDelay = 5000L
                                    ofFloat.start()
                                    ofFloat.addListener(HintFadeOutListener(ofFloat2))
                                }
                            }
                        } else {
                            (binding as NewsContentBinding?)?.postHint?.visibility = View.GONE
                        }
                        // For posts, the image entry shows only when a cover exists for no-picture
                        // mode. imageContents is cleared and then refilled with each user image's
                        // big URL, so repeated refreshes do not duplicate entries.
                        if (post.objType == ObjTypeEnum.Post.type) {
                            if (post.noPicModeHasCover()) {
                                (binding as NewsContentBinding?)?.actionViewImage?.visibility =
                                    View.VISIBLE
                            } else {
                                (binding as NewsContentBinding?)?.actionViewImage?.visibility =
                                    View.GONE
                            }
                            post.imageContents?.clear()
                            val imageContents = post.imageContents
                            if (imageContents != null) {
                                val userContent = post.userContentFromJson
                                if (userContent != null) {
                                    imageContents.addAll(userContent.imgList.map {
                                        it.bigUrl
                                    })
                                }
                            }
                        }
                        // Post rows are the discussion item, then the last-paragraph item with an
                        // empty string, then optionally an ad row.
                        val arrayList = arrayListOf<ParagraphModel>(
                            ParagraphModel.PostDiscussItem(post),
                            ParagraphModel.NewsLastParagraph(post, "")
                        )
                        val userPower = UserSession.getUserPower()
                        // noAds is true for VIP users; for everyone else it is the keyguard lock
                        // state. An ad row is added only when noAds is false and isScreenLocked is
                        // false too, for example a non-VIP user with the device unlocked.
                        val noAds =
                            if (userPower == null || !userPower.isVip) {
                                val keyguardManager =
                                    NewsApplication.getAppContext().getSystemService("keyguard") as KeyguardManager
                                ScreenLockUtils.isLocked(keyguardManager)
                            } else {
                                true
                            }
                        if (!noAds && !isScreenLocked) {
                            // Each ad row gets a new random id.
                            val uuid = UUID.randomUUID().toString()
                            val adData =
                                ParagraphModel.AdItemRecommendNews(uuid)
                            arrayList.add(adData)
                        }
                        paragraphsBackup.clear()
                        paragraphsBackup.addAll(arrayList)
                        // The adapter receives paragraphsBackup itself, not a copy.
                        adapter?.submitList(paragraphsBackup)
                        loadNewsRelated()
                    }
                } else if (loadedNews.isShowFullContent && AnalyticsTracker.isFullContentEnabled()) {
                    // A placeholder first paragraph with status "loading_full" is shown at once.
                    // When full content must be fetched, the result arrives through fullContentNews
                    // and then displayContent.
                    news?.let { fullNews ->
                        val paragraphs = ParagraphModel.FirstParagraph(
                            fullNews,
                            fullNews.content,
                            "loading_full"
                        )
                        paragraphsBackup.add(paragraphs)
                        adapter?.submitList(paragraphsBackup)
                    }
                    // needLoadFullContent decides whether to fetch. Otherwise the content already
                    // present is displayed at once.
                    if (loadedNews.needLoadFullContent()) {
                        getViewModel().getFullContentNews(loadedNews.newsId, false)
                    } else {
                        displayContent(true, true)
                    }
                } else {
                    displayContent(true, true)
                }
            }
            news?.let { voiceNews ->
                if (voiceNews.isVoiceNews) {
                    // The floating control is hidden before the new track is set up.
                    hideVoicePlayer()
                    if (player == null) {
                        player = SimpleExoPlayer.Builder(requireContext()).build()
                        player?.addListener(PlayerStateListener(this))
                    }
                    // Old media is cleared before the voice URI is set and prepared. prepare loads
                    // the track, but playback starts only from a play call, such as the play
                    // button or onResume.
                    player?.clearMediaItems()
                    val mediaItem = MediaItem.fromUri(voiceNews.voiceId)
                    player?.setMediaItem(mediaItem)
                    player?.prepare()
                }
            }
        }
    }

    /**
     * Rebuilds the article rows and merges them into paragraphsBackup. reportShow reports the show
     * first, and showImageEntry allows the show-images button. An ad row may be appended, and for
     * TTS-capable news the listen icon is shown and the rows are passed to the TTS receiver.
     * loadNewsRelated always runs at the end.
     */
    fun displayContent(reportShow: Boolean, showImageEntry: Boolean) {
        if (reportShow) {
            reportNewsShow()
        }
        news?.let { news ->
            (binding as NewsContentBinding?)?.let {
                // The image entry shows only when it is allowed, the news has image content or a
                // no-picture cover, and images were not already forced on.
                if (showImageEntry && (news.isNewsImageContent() || news.noPicModeHasCover()) && !restoreForceImage) {
                    it.actionViewImage.visibility = View.VISIBLE
                    AnalyticsTracker.logEvent("Sum_NewsDetail_ShowPicture_Show")
                } else {
                    it.actionViewImage.visibility = View.GONE
                }
                // The first row's text defaults to the news content, but takes the built
                // FirstParagraph's text when the builder returns one first.
                var content = news.content
                val arrayList = buildParagraphs()
                val size = arrayList.size
                if (size > 0) {
                    val firstParagraph = arrayList[0]
                    if (firstParagraph is ParagraphModel.FirstParagraph) {
                        content = firstParagraph.paragraph
                    }
                }

                val userPower = UserSession.getUserPower()
                val noAds =
                    if (userPower == null || !userPower.isVip) {
                        val keyguardManager =
                            NewsApplication.getAppContext().getSystemService("keyguard") as KeyguardManager
                        ScreenLockUtils.isLocked(keyguardManager)
                    } else {
                        true
                    }
                // Same ad rule as for posts. size was read before this point, so the ad row never
                // counts toward it.
                if (!noAds && !isScreenLocked) {
                    val uuid = UUID.randomUUID().toString()
                    val adData =
                        ParagraphModel.AdItemRecommendNews(uuid)
                    arrayList.add(adData)
                }

                // Example: a builder result of 3 rows gives full_is_loaded. With an existing
                // FirstParagraph, that row is kept, the new first row is dropped, and the other 2
                // rows plus any ad are appended. A result of 1 row gives read_source and nothing
                // is appended.
                val status = if (size == 1) "read_source" else "full_is_loaded"
                // If the list already starts with a FirstParagraph, that item is updated in place
                // and the new first item is dropped, so the list never holds two; the rows after it are
                // built anew (a second call, e.g. a later fullContentNews, adds none twice). The payload
                // passed to notifyItemChanged lets the row rebind only its status.
                if (paragraphsBackup.isNotEmpty() && paragraphsBackup[0] is ParagraphModel.FirstParagraph) {
                    if (arrayList.size > 0) {
                        arrayList.removeAt(0)
                    }
                    paragraphsBackup.subList(1, paragraphsBackup.size).clear()
                    (paragraphsBackup[0] as ParagraphModel.FirstParagraph).status = status
                    (paragraphsBackup[0] as ParagraphModel.FirstParagraph).paragraph = content
                    adapter?.notifyItemChanged(0, status)
                }
                // When size is not 1 and the backup was empty, the whole built list, first row
                // included, is appended.
                if (size != 1) {
                    paragraphsBackup.addAll(paragraphsBackup.size, arrayList)
                    adapter?.submitList(paragraphsBackup)
                }
                if (DeviceCheck.isTtsAvailable() && news.isSupportTts) {
                    (activity as? NewsDetailActivity)?.mToolbarBinding?.actionRightViceMenu2?.visibility = View.VISIBLE
                    // Called after the rows are merged, so the receiver gets the final list.
                    syncTtsParagraphs()
                    TtsState.primaryListener = TtsUtteranceListener(this)
                    AnalyticsTracker.logEvent("Sum_ListenNewsIcon_Show")
                }
            }
        }
        loadNewsRelated()
    }

    fun syncTtsParagraphs() {
        // The news offered for listening: the receiver reads it when the listen button is tapped.
        TtsPushReceiver.pendingNews = news
        // pendingNews is always set, but the paragraphs are copied only while the service is
        // active.
        if (TtsPushReceiver.isPlaying) {
            // The receiver's list is cleared before the copy, so it holds exactly the current rows
            // instead of adding them to older ones.
            TtsPushReceiver.paragraphs.clear()
            TtsPushReceiver.paragraphs.addAll(paragraphsBackup)
        }
    }

    /**
     * Scrolls by the gap between the stored scrollY and the current offset, which restores the
     * stored position: a stored 1200 with an offset of 300 scrolls 900 down. Failures are printed
     * and ignored.
     */
    override fun saveViewState() {
        try {
            (binding as NewsContentBinding?)?.listContent?.let {
                it.scrollBy(0, scrollY - it.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the list's current vertical offset in scrollY for saveViewState. With no binding or
     * list, the stored value becomes 0.
     */
    override fun loadMore() {
        var offset = 0
        (binding as NewsContentBinding?)?.let {
            val recyclerView = it.listContent
            if (recyclerView != null) {
                offset = recyclerView.computeVerticalScrollOffset()
            }
        }
        scrollY = offset
    }

    /**
     * Returns an empty list when there is no news or the fragment is detached. With full content
     * enabled it delegates to ParagraphBuilder. Otherwise it returns two rows: an empty
     * FirstParagraph and a compliance row holding an abstract of the content.
     */
    fun buildParagraphs(): ArrayList<ParagraphModel> {
        val arrayList = ArrayList<ParagraphModel>()
        if (news == null) {
            return arrayList
        }
        if (!isAdded || activity == null) {
            return arrayList
        }
        if (AnalyticsTracker.isFullContentEnabled() && news!!.isShowFullContent) {
            return ParagraphBuilder.buildParagraphs(requireActivity(), news!!, restoreForceImage)
        }
        val arrayList2 = ArrayList<ParagraphModel>()
        news?.let { newsObj ->
            var contentLimit = 300
            // The abstract length defaults to 300 characters. A visible config replaces it with
            // the limit for the user's language or, failing that, with its default limit.
            if (UserSession.getVisibleConfig() != null) {
                val langLimit = UserSession.getVisibleConfig()?.langLimit?.get(LanguageManager.getUserLanguage())
                if (langLimit != null) {
                    contentLimit = langLimit
                } else {
                    val config = UserSession.getVisibleConfig()
                    if (config != null) {
                        contentLimit = config.defaultLimit
                    }
                }
            }
            // Content longer than the limit is cut to the limit minus one character: with a limit
            // of 300, a 500-character text keeps its first 299.
            val abstract =
                if (newsObj.content.length > contentLimit) newsObj.content.subSequence(0, contentLimit - 1)
                    .toString() else newsObj.content
            arrayList2.add(ParagraphModel.FirstParagraph(newsObj, "", "full_is_loaded"))
            arrayList2.add(ParagraphModel.NewsComplianceDisplayLastParagraph(newsObj, abstract))
        }
        return arrayList2
    }

    fun initWebView() {
        val currentNews = news
        // Builds a web view only for video news, when none exists and the fragment is attached.
        // Otherwise the current web view, possibly null, is left as it is.
        if (currentNews != null && currentNews.isVideoNews && webView == null && isAdded) {
            val newWebView = NewsWebView(requireContext())
            // Video may start playing without a user tap.
            newWebView.settings.mediaPlaybackRequiresUserGesture = false
            webView = newWebView
            newWebView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.black))
            if (isAdded && activity != null) {
                applyWebViewDarkMode(requireActivity(), webView)
            }
            // Loads the news item's video id into the player page.
            newWebView.loadVideo(currentNews.videoId, "www.cbsnews.com")
        }
    }

    fun hideVoicePlayer() {
        (binding as NewsContentBinding?)?.dragFloat?.let {
            // Hides the floating control and stops its animation only if it is showing.
            if (it.visibility == View.VISIBLE) {
                (binding as NewsContentBinding?)?.dragFloat?.visibility = View.GONE
                (binding as NewsContentBinding?)?.lottieView?.pauseAnimation()
            }
        }
    }

    /**
     * Shows the voice player's position (seconds on the seek bar, "mm:ss/duration" as text) and
     * comes back every second while the player plays.
     */
    fun showVoiceTask() {
        val currentPlayer = player ?: return
        val position = currentPlayer.currentPosition
        voicePlayerBinding?.progressBar?.progress = (position / 1000).toInt()
        // The pattern switches to H:mm:ss at one hour (3600000 ms). UTC keeps the formatter from
        // adding a local offset to the elapsed time. Example: 75000 ms sets the bar to 75 and the
        // text to 01:15.
        playTime = java.text.SimpleDateFormat(if (currentPlayer.duration >= 3600000L) "H:mm:ss" else "mm:ss").apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(position))
        voicePlayerBinding?.timeText?.text = "$playTime/$durationText"
        // The one-second repeat stops on its own once playback stops.
        if (currentPlayer.isPlaying) {
            uiHandler.postDelayed({ showVoiceTask() }, 1000)
        }
    }

    private fun updateVoiceProgress(): Boolean {
        val currentPlayer = player ?: return false
        val duration = currentPlayer.duration
        // A duration of zero or below is skipped, which also avoids dividing by zero. Otherwise
        // the bar shows a percentage: 30000 of 120000 ms gives 25.
        if (duration > 0) {
            voicePlayerBinding?.progressBar?.progress =
                (currentPlayer.currentPosition * 100 / duration).toInt()
        }
        // Returning true marks the message as handled. With no player the method returns false.
        return true
    }

    /**
     * Refreshing is ignored on this page.
     */
    override fun setRefreshing(refreshing: Boolean) {}

    /**
     * Trims paragraphsBackup to its first row, rebuilds through displayContent without reporting a
     * show, then scrolls to the top. Nothing happens for post or discussion news or for an empty
     * list.
     */
    fun keepOnlyFirstParagraph(showImageEntry: Boolean) {
        val currentNews = news
        if (currentNews != null && !currentNews.isNewsPostDiscuss && paragraphsBackup.size > 0) {
            val firstParagraph = paragraphsBackup[0]
            paragraphsBackup.clear()
            paragraphsBackup.add(firstParagraph)
            displayContent(false, showImageEntry)
            (binding as NewsContentBinding?)?.listContent?.scrollToPosition(0)
        }
    }

    /**
     * Scroll listener that keeps the fragment's pageIndex, back-to-top button, popup, floating
     * voice control and show reporting in step with the list.
     */
    class ContentScrollListener(
        private val scrollTotal: Ref.IntRef,
        private val fragment: NewsContentFragment,
        private val binding: NewsContentBinding
    ) : RecyclerView.OnScrollListener() {

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // pageIndex is the first visible position, which isViewFullyVisible compares with
                // 0.
                fragment.pageIndex = layoutManager.findFirstVisibleItemPosition()
                layoutManager.findLastVisibleItemPosition()
            }
            // State 0 is RecyclerView's idle state, so these checks run when scrolling stops. A
            // screen height of 0 skips them.
            if (newState == 0 && fragment.screenHeight != 0) {
                // The back-to-top button fades in once the offset reaches twice the screen height:
                // with a 2000 px screen, at 4000 px or more. It is logged each time it goes from
                // GONE to shown.
                val contentBinding = fragment.binding as NewsContentBinding?
                if (contentBinding != null &&
                    contentBinding.listContent.computeVerticalScrollOffset() >= fragment.screenHeight * 2
                ) {
                    contentBinding.actionTop.apply {
                        if (visibility == View.GONE) {
                            AnalyticsTracker.logEvent(
                                "Back_Top_Show",
                                "From",
                                "NewsDetails"
                            )
                            visibility = View.VISIBLE
                            animate().alpha(1.0f).setDuration(200L).start()
                        }
                    }
                }
                // The popup is offered for the last news item once the title has neared the top
                // and no popup has been shown yet.
                if (!fragment.popupShown && fragment.titleNearTop) {
                    fragment.lastNews?.let {
                        fragment.showPopupMenu(it)
                    }
                }
            }
            // When the inline voice control is visible while the top row is first, the floating
            // one is hidden. Otherwise a hidden floating control is shown, with the animation or
            // the play button depending on whether the player is playing.
            fragment.voicePlayerBinding?.let { voiceBinding ->
                if (isViewFullyVisible(fragment, voiceBinding.root)) {
                    fragment.hideVoicePlayer()
                } else {
                    val dragFloat = (fragment.binding as NewsContentBinding?)?.dragFloat
                    if (dragFloat != null) {
                        val currentVoiceBinding = fragment.voicePlayerBinding
                        if (currentVoiceBinding != null) {
                            if (!isViewFullyVisible(fragment, currentVoiceBinding.root) &&
                                dragFloat.visibility == View.GONE
                            ) {
                                dragFloat.visibility = View.VISIBLE
                                fragment.player?.let { player ->
                                    if (player.isPlaying) {
                                        (fragment.binding as NewsContentBinding?)?.lottieView?.visibility = View.VISIBLE
                                        (fragment.binding as NewsContentBinding?)?.lottieView?.playAnimation()
                                        (fragment.binding as NewsContentBinding?)?.playButton?.visibility = View.GONE
                                    } else {
                                        (fragment.binding as NewsContentBinding?)?.lottieView?.visibility = View.GONE
                                        (fragment.binding as NewsContentBinding?)?.lottieView?.pauseAnimation()
                                        (fragment.binding as NewsContentBinding?)?.playButton?.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
                isViewFullyVisible(fragment, voiceBinding.root)
            }
            // A list that cannot scroll up is at its top, so the news show is reported again.
            if (!binding.listContent.canScrollVertically(-1)) {
                fragment.reportNewsShow()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // dy is positive when scrolling down, so the total moves both ways: scrolls of 40 and
            // then -15 leave 25.
            scrollTotal.element += dy
            fragment.reportItemExposure(scrollTotal.element)
        }
    }
}
