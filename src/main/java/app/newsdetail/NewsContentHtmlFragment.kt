/*
 * Shows a news article's HTML body as a RecyclerView of ParagraphModel rows that are built up in
 * paragraphsBackup, and drives an optional voice player for audio news. refreshContent resets the
 * rows to a first paragraph and asks the view model for the full content. The fullContentNews
 * observer then appends the HTML body, and a DETAIL_SHOW_WEB_LOADED click appends the end row, an
 * optional recommendation ad and related news. Each change is submitted to the adapter as a fresh
 * copy of paragraphsBackup. ContentScrollListener keeps a running scroll offset in a shared IntRef
 * and feeds it to checkVisibleItems, which loads or frees ads and images, logs display events once
 * and toggles the activity's floating actions.
 */
package app.newsdetail


import device.ScreenLockUtils
import adapter.holder.AdRecommendViewHolder
import adapter.holder.AdViewHolder2
import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.adapter.detail.AdWebViewHolder
import app.adapter.detail.BaseNewsViewHolder
import app.adapter.detail.MoreContentViewHolder
import app.adapter.detail.NewsImageViewHolder
import app.detail.cover.AnalyticsTracker
import app.ui.click.ClickEvent
import app.detail.cover.DeviceCheck
import app.detail.cover.TtsState
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.showToastText
import app.news.adapter.NewsDetailParagraphAdapter
import app.news.api.UserSession
import decoration.NewsItemDecoration
import app.push.receiver.TtsPushReceiver
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.BrowserModeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NewsFontChangeEvent
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.ui.news.detail.BaseNewsDetailFragment
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import com.talvodex.android.newstoday.widget.LikeShareView
import com.talvodex.android.newstoday.widget.LinearLayoutManagerWrapper
import databinding.NewsContentBinding
import databinding.PlayerControlBinding
import eventbus.observeEvent
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import scrollbar.ScrollbarBinder

/**
 * The base binding is typed ViewBinding, so every use casts it to NewsContentBinding and does
 * nothing when the cast fails.
 */
class NewsContentHtmlFragment : BaseNewsDetailFragment<ViewBinding>() {
    /**
     * Set the first time a BaseNewsViewHolder row is visible, so "Related_News_Display" is logged
     * only once per fragment instance.
     */
    private var isRelatedNewsShown = false
    /**
     * Set true in onResume and false in onPause.
     */
    private var isResumed = false
    @JvmField
    var voicePlayerBinding: PlayerControlBinding? = null
    @JvmField
    var player: SimpleExoPlayer? = null
    @JvmField
    var reportPending = false
    /**
     * Reset to false whenever the source row leaves view, so the ReadTheOriginal show event is
     * logged again each time the row comes back into view.
     */
    private var isReadOriginalReported = false
    /**
     * Never reset in this class, so the keyword show event is logged at most once.
     */
    private var isKeyWordsReported = false
    /**
     * Becomes true once the source row's centre passes the top third of the screen. Nothing here
     * sets it back, and while it is true an idle scroll may open the popup menu.
     */
    private var isTitleHidden = false
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper(), PlaybackProgressCallback(this))
    @JvmField
    var currentTimeText = "00:00"

    override fun initViews() {
        val layout = voicePlayerBinding?.root
        // The voice player root is null unless refreshContent has already inflated it for a voice
        // article.
        adapter = NewsDetailParagraphAdapter(layout, null, requireActivity(), itemClickHandler, itemLoadHandler, this)
    }

    override fun observeViewModel() {
        super.observeViewModel()
        // When the binding is not a NewsContentBinding, no scroll, click or layout listeners are
        // attached at all.
        val bb = binding as? NewsContentBinding ?: return
        // A shared mutable box: ContentScrollListener adds each dy to it, so it holds the running
        // vertical offset that checkVisibleItems compares against contentHeight.
        val scrollCheck = Ref.IntRef()
        // The base class's continueNewsHelper is registered before ContentScrollListener, so
        // RecyclerView calls it first on each scroll event.
        bb.listContent.addOnScrollListener(continueNewsHelper)
        bb.listContent.addOnScrollListener(ContentScrollListener(scrollCheck, this, bb))
        bb.voiceBar.setOnClickListener {
            val player = player
            if (player != null) {
                // When playing, the floating bar swaps its animation for the pause icon before the
                // player is paused.
                if (player.isPlaying) {
                    val aa1 = binding
                    if (aa1 is NewsContentBinding) {
                        aa1.voiceAnimation.pauseAnimation()
                        aa1.voiceAnimation.visibility = View.GONE
                        aa1.pauseIcon.visibility = View.VISIBLE
                    }
                    this.player?.pause()
                } else {
                    // A finished track is rewound before playing. For example, with duration 60000
                    // ms and position 60000 ms, it seeks to 0 and the progress bar is reset, so
                    // the tap replays from the start.
                    if (player.currentPosition >= player.duration) {
                        player.seekTo(0)
                        voicePlayerBinding?.progressBar?.progress = 0
                    }
                    val aa = binding
                    if(aa is NewsContentBinding){
                        aa.pauseIcon.visibility = View.GONE
                    }
                    this.player?.play()
                    if(aa is NewsContentBinding){
                        aa.voiceAnimation.visibility = View.VISIBLE
                        aa.voiceAnimation.playAnimation()
                    }
                }
            }
        }
        // Runs on every layout pass of the list, not only once.
        bb.listContent.viewTreeObserver.addOnGlobalLayoutListener(
            PlayerScrollbarListener(this, bb)
        )

        // Turns on image mode: it hides itself, sets both image-mode flags, then collapses the
        // rows to the first paragraph so the body is rebuilt with images.
        bb.actionViewImage.setDebouncedClickListener {
            it.visibility = View.GONE
            AnalyticsTracker.logEvent("Sum_NewsDetail_ShowPicture_Click")
            restoreForceImage = true
            adapter?.isImageModeChange = true
            resetParagraphsToFirst()
            showToastText(getString(R.string.App_Image_Mode_Show))
        }

        // isDetailRequested makes checkVisibleItems keep calling scrollToPosition(0) on later
        // scroll events until the offset is 100 px or less. This covers the case where a single
        // jump does not reach the top.
        bb.actionTop.setDebouncedClickListener {
            try {
                AnalyticsTracker.logEvent("Back_Top_Click", "From", "NewsDetails")
                isDetailRequested = true
                bb.listContent.stopScroll()
                bb.listContent.scrollToPosition(0)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Keeps only the first row (the HtmlFirstParagraph added by refreshContent).
     * refreshParagraphs(false) then appends a fresh HtmlParagraph without reporting a show, and
     * the list jumps to the top. An empty backup leaves everything untouched.
     */
    private fun resetParagraphsToFirst() {
        if (paragraphsBackup.isNotEmpty()) {
            val firstItem = paragraphsBackup[0]
            paragraphsBackup.clear()
            paragraphsBackup.add(firstItem)
            refreshParagraphs(false)
            val aa = binding
            if (aa is NewsContentBinding) {
                aa.listContent.scrollToPosition(0)
            }
        }
    }

    /**
     * True only when some part of the view is visible and the first visible row index recorded by
     * ContentScrollListener is 0.
     */
    private fun isViewAtTop(view: View): Boolean {
        val scrollBounds = Rect()
        val isVisible = view.getLocalVisibleRect(scrollBounds)
        if (isVisible && pageIndex == 0) {
            return true
        }
        return false
    }

    /**
     * scrollY is the running total kept in scrollCheck, not the RecyclerView's computed offset.
     */
    fun checkVisibleItems(scrollY: Int) {
        if (isDetailRequested) {
            val b = binding
            if (b is NewsContentBinding) {
                try {
                    // For example, at offset 250 the list is sent to position 0 again. A later
                    // call at offset 0 clears the request.
                    if (b.listContent.computeVerticalScrollOffset() <= 100) {
                        isDetailRequested = false
                    } else {
                        b.listContent.scrollToPosition(0)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        val aa = binding
        if (aa is NewsContentBinding) {
            val llm = aa.listContent.layoutManager
            if (llm is LinearLayoutManager) {
                val startPosition = llm.findFirstVisibleItemPosition()
                val endPosition = llm.findLastVisibleItemPosition()
                // Written to AdWebViewHolder.globalVisible after the loop. Because rows are walked
                // bottom-up, the topmost AdWebViewHolder's visibility wins if there are several.
                var phones = false
                // Visible holders are checked from the bottom up
                for (i in endPosition downTo startPosition) {
                    val childView = llm.findViewByPosition(i) ?: continue
                    when (val childHolder = aa.listContent.getChildViewHolder(childView)) {
                        is AdViewHolder2 -> {
                            // Each pass loads ads that are on screen and releases those that are
                            // not, so off-screen ad holders do not keep their content.
                            if (childView.getGlobalVisibleRect(Rect())) {
                                childHolder.loadAd(childHolder.absoluteAdapterPosition / 2)
                            } else {
                                childHolder.release()
                            }
                        }
                        is AdRecommendViewHolder -> {
                            if (childView.getGlobalVisibleRect(Rect())) {
                                // The show callback asks the adapter to expand all lines.
                                childHolder.show { adapter?.showAllLines() }
                            } else {
                                childHolder.hide()
                            }
                        }
                        is AdWebViewHolder -> {
                            phones = childView.getGlobalVisibleRect(Rect())
                        }
                        is NewsImageViewHolder -> {
                            if (childView.getGlobalVisibleRect(Rect())) {
                                // Bitmaps are loaded only while visible and recycled as soon as
                                // the row leaves view.
                                childHolder.loadImage()
                            } else {
                                childHolder.recycleBitmap()
                            }
                        }
                        is MoreContentViewHolder -> {
                            val likeShareView = childView.findViewById<LikeShareView>(R.id.like_share)
                            if (likeShareView != null) {
                                // With the like/share row visible, floating actions are hidden and
                                // the current running offset is stored in contentHeight. For
                                // example, if contentHeight is 4000, scrolling back to 3500 shows
                                // the actions again.
                                if (likeShareView.getGlobalVisibleRect(Rect())) {
                                    val activity = activity
                                    if (activity != null && activity  is NewsDetailActivity) {
                                        activity.showFloatingActions(false)
                                        contentHeight = scrollY
                                    }
                                } else {
                                    val activity = activity
                                    if (activity != null && activity  is NewsDetailActivity) {
                                        // -1 means no offset has been recorded, so the float view
                                        // is left as it is until the like/share row has been seen
                                        // once. After that, being above the recorded offset calls
                                        // showFloatingActions(true).
                                        if (contentHeight != -1) {
                                            if (scrollY < contentHeight) activity.showFloatingActions(true) else activity.showFloatingActions(
                                                false
                                            )
                                        }
                                    }
                                }
                            }
                            // Everything in this block runs only when the row contains the
                            // action_source view.
                            childView.findViewById<TextView>(R.id.action_source)?.let {
                                val rect = Rect()
                                if (it.getGlobalVisibleRect(rect)) {
                                    // isLoaded is set inside news?.let, so a null news leaves it
                                    // false and the related-news request is retried on the next
                                    // pass.
                                    if (!isLoaded) {
                                        news?.let { news ->
                                            getViewModel().loadRelatedNews(news)
                                            isLoaded = true
                                        }
                                    }
                                    if (!isReadOriginalReported) {
                                        isReadOriginalReported = true
                                        news?.run {
                                            // likeShareView may be null here, and then the
                                            // comments display event is skipped.
                                            val detailBinding = likeShareView?.actionBinding
                                            if (detailBinding?.commentsEntry?.isVisible == true) {
                                                AnalyticsTracker.logEvent("God_Comments_Display")
                                            }
                                            AnalyticsTracker.logEvent(
                                                "Sum_NewsDetail_ReadTheOriginal_Show",
                                                "From", sourceFrom,
                                                "NewsName", mediaName
                                            )
                                        }

                                    }
                                    // For example, with screenHeight 1800, a source row centred
                                    // above y = 600 marks the title as hidden.
                                    if (rect.centerY() < screenHeight / 3) {
                                        isTitleHidden = true
                                    }
                                } else {
                                    isReadOriginalReported = false
                                }
                                val tags = childView.findViewById<RecyclerView>(R.id.tags)
                                // The tags list must be non-null and on screen, and the event must
                                // not have been reported yet.
                                if (tags  != null && tags.getGlobalVisibleRect(Rect())   && !isKeyWordsReported) {
                                    isKeyWordsReported = true
                                    AnalyticsTracker.logEvent("Sum_NewsDetail_KeyWords_Show")
                                }
                            }
                        }
                        is BaseNewsViewHolder -> {
                            // when picks the first matching branch, so a holder that matches an
                            // earlier type in this list never reaches this check.
                            if (!isRelatedNewsShown) {
                                if (childView.getGlobalVisibleRect(Rect())) {
                                    isRelatedNewsShown = true
                                    AnalyticsTracker.logEvent("Related_News_Display")
                                } else {
                                    isRelatedNewsShown = false
                                }
                            }

                        }
                    }
                }
                AdWebViewHolder.globalVisible.set(phones)
            }
        }
    }

    /**
     * Only acts when the bar is showing; the animation is paused so it does not keep running while
     * hidden.
     */
    private fun hideVoiceBar() {
        val aa = binding
        if (aa is NewsContentBinding) {
            if (aa.voiceBar?.visibility == View.VISIBLE) {
                aa.voiceBar?.visibility = View.GONE
                aa.voiceAnimation.pauseAnimation()
            }
        }
    }

    /**
     * self is the same fragment as the outer instance. The binding parameter shadows the
     * fragment's binding, so inside this class binding is already a NewsContentBinding.
     */
    inner class ContentScrollListener(private val scrollCheck: Ref.IntRef, val self: NewsContentHtmlFragment, private val binding: NewsContentBinding) : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = recyclerView.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // pageIndex is refreshed on every state change and is read by isViewAtTop.
                pageIndex = layoutManager.findFirstVisibleItemPosition()
                val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // A screenHeight of 0 means the height is not yet known, so the back-to-top and
                // popup checks are skipped.
                if (screenHeight != 0) {
                    val scrollY = binding.listContent.computeVerticalScrollOffset()
                    // For example, with screenHeight 1800 the back-to-top button fades in once the
                    // offset reaches 3600. The GONE check means it is logged and animated only on
                    // its first appearance.
                    if (scrollY >= screenHeight * 2) {
                        if (binding.actionTop.visibility == View.GONE) {
                            AnalyticsTracker.logEvent("Back_Top_Show", "From", "NewsDetails")
                            binding.actionTop.visibility = View.VISIBLE
                            binding.actionTop.animate().alpha(1f).setDuration(200).start()
                        }
                    }
                    // The popup opens only if it has not been shown yet, the title has scrolled
                    // away and lastNews is set.
                    if (!popupShown) {
                        if (isTitleHidden) {
                            lastNews?.let { news ->
                                showPopupMenu(news)
                            }
                        }
                    }
                }
                // On idle, the running total from onScrolled is passed, keeping the value
                // consistent with what onScrolled passes.
                val scrollY2 = scrollCheck.element
                checkVisibleItems(scrollY2)
            }

            // Runs on every scroll-state change, not only when idle.
            val playerBinding = voicePlayerBinding
            if (playerBinding != null) {
                // While the inline player is on screen at the top of the list, the floating bar is
                // hidden.
                if (isViewAtTop(playerBinding.root)) {
                    hideVoiceBar()
                } else {
                    val aa = binding
                    val voiceBar = aa.voiceBar
                    if (voiceBar != null) {
                        val root = voicePlayerBinding?.root
                        if (root != null) {
                            // Show the floating voice bar once the player itself has scrolled out of view
                            if (!(root.getLocalVisibleRect(Rect()) && pageIndex == 0) &&
                                voiceBar.visibility == View.GONE
                            ) {
                                voiceBar.visibility = View.VISIBLE
                                val player = player
                                if (player != null) {
                                    // When the floating bar appears, its animation or pause icon
                                    // mirrors whether the player is currently playing.
                                    if (player.isPlaying) {
                                        aa.voiceAnimation.visibility = View.VISIBLE
                                        aa.voiceAnimation.playAnimation()
                                        aa.pauseIcon.visibility = View.GONE
                                    } else {
                                        aa.voiceAnimation.visibility = View.GONE
                                        aa.voiceAnimation.pauseAnimation()
                                        aa.pauseIcon.visibility = View.VISIBLE
                                    }
                                }
                            }
                        }
                    }
                }
                isViewAtTop(playerBinding.root)
            }
            // canScrollVertically(-1) is false when the list is at its top, so reportNewsShow runs
            // on each state change at the top.
            if (!binding.listContent.canScrollVertically(-1)) {
                self.reportNewsShow()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // This running total is the scrollY that checkVisibleItems compares against
            // contentHeight.
            scrollCheck.element += dy
            // Called on every scroll frame, so all of checkVisibleItems' work runs per frame.
            checkVisibleItems(scrollCheck.element)
        }
    }

    override fun initData() {
        super.initData()
        val binding = binding
        if (binding is NewsContentBinding) {
            // Removing the item animator means submitList changes are applied without change
            // animations.
            binding.listContent.adapter = adapter
            binding.listContent.itemAnimator = null
            val themeId = NewsApplication.browserMode()
            // Theme 1 uses a thin divider with side margins
            val outRect = (if (themeId == 1) 1.dpToPx() else 6.dpToPx()).toInt()
            val divider = NewsItemDecoration(requireContext(), outRect, ContextCompat.getColor(requireContext(), R.color.c3)).apply {
                if (themeId == 1) {
                    rightMargin = 16f.dpToPx().toInt()
                    leftMargin = 16f.dpToPx().toInt()
                }
            }

            divider.dividerCallback = object : NewsItemDecoration.DividerCallback {
                // Defaults to drawing when there is no adapter or the row is not a ParagraphModel.
                override fun shouldDrawDivider(postion: Int): Boolean {
                    adapter?.let {
                        val p = it.currentList[postion]
                        if (p is ParagraphModel) {
                            return p.checkDrawDivider()
                        }
                    }
                    return true
                }

                // Decided by the row above the divider, so position 0 never gets a special
                // divider.
                override fun shouldDrawSpecialDivider(postion: Int): Boolean {
                    adapter?.let {
                        if (postion - 1 >= 0) {
                            val p = it.currentList[postion - 1]
                            if (p is ParagraphModel) {
                                return p.checkSpecialDivider()
                            }
                        }
                    }
                    return false
                }
            }
            binding.listContent.addItemDecoration(divider)
            binding.listContent.layoutManager = LinearLayoutManagerWrapper(requireContext())
            // Connects the custom scrollbar view to the list so it tracks the list's scrolling.
            ScrollbarBinder.bind(binding.scrollbar, binding.listContent)
        }
    }

    override fun bindEvents() {
        val activityModel = getViewModel()
        // Details with newsId 0 are ignored. The first detail received becomes news, and its
        // detail is then copied into the current news before the body is rebuilt. A null
        // detail still rebuilds, so the body is added for the news already held.
        activityModel.fullContentNews.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                if (it.newsId != 0L) {
                    // When news was null, it becomes the received object and copyDetailInfo is
                    // then called with that same object.
                    if (news == null) news = it
                    news?.let { news ->
                        news.copyDetailInfo(it)
                    }
                    refreshParagraphs(true)
                }
            } else {
                refreshParagraphs(true)
            }
        }

        // Only the first two rows can hold HTML text, so only they are rebound with the
        // "changeFont" payload. A list with fewer than two rows is not refreshed.
        observeEvent<NewsFontChangeEvent>(Dispatchers.Main.immediate, false) {
            val list = adapter?.currentList
            if (!list.isNullOrEmpty() && list.size > 1) {
                if (list[1] is ParagraphModel.HtmlParagraph) {
                    adapter?.notifyItemChanged(1, "changeFont")
                }
                if (list[0] is ParagraphModel.HtmlFirstParagraph) {
                    adapter?.notifyItemChanged(0, "changeFont")
                }
            }
        }
        // A browser-mode change drops forced image mode and rebuilds the body from the first
        // paragraph.
        observeEvent<BrowserModeChangeEvent>(Dispatchers.Main.immediate, false) {
            restoreForceImage = false
            adapter?.isImageModeChange = false
            resetParagraphsToFirst()
        }
    }

    /**
     * Appends the current backup rows to the list supplied by the caller; data is changed in
     * place.
     */
    override fun showParagraphs(data: ArrayList<ParagraphModel>){
        data.addAll(paragraphsBackup)
    }

    /**
     * requireContext throws when the fragment is detached; the catch keeps onDestroy going so
     * super.onDestroy still runs.
     */
    override fun onDestroy() {
        player?.let {
            it.release()
        }
        player = null
        try {
            ImageViewerActivity.release(requireContext().toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    /**
     * Clearing TtsState.primaryListener stops TTS callbacks from reaching this fragment while
     * paused.
     */
    override fun onPause() {
        super.onPause()
        isResumed = false
        TtsState.primaryListener = null
        player?.pause()
    }

    /**
     * Any player that is not playing is restarted on resume, including one the user had paused.
     */
    override fun onResume() {
        super.onResume()

        isResumed = true

        player?.let {
            if (it.isPlaying.not() && isResumed) {
                it.play()
            }
        }

    }

    /**
     * Each call appends one HtmlParagraph after whatever paragraphsBackup already holds.
     * reportShow decides whether the show is reported first.
     */
    private fun refreshParagraphs(reportShow: Boolean) {
        // Callers pass true for fresh content and false for local rebuilds (image or browser
        // mode), so only new content reports a show.
        if (reportShow) {
            reportNewsShow()
        }
        val current = news
        if (current != null) {
            val aa = binding
            if (aa is NewsContentBinding) {
                aa.actionViewImage.visibility = View.GONE
                news?.let {
                    // The callback checks that the fragment is still added and the activity is
                    // alive. With TTS available and supported by this news, it shows the listen
                    // icon, syncs the TTS cache and registers NewsTtsListener.
                    paragraphsBackup.add(ParagraphModel.HtmlParagraph(it) {
                        if (this@NewsContentHtmlFragment.isAdded && activity != null) {
                            if (activity?.isDestroyed != true && DeviceCheck.isTtsAvailable() && current.isSupportTts()) {
                                if (activity is NewsDetailActivity) {
                                    val detailActivity = activity as? NewsDetailActivity
                                    if (detailActivity != null) {
                                        detailActivity.mToolbarBinding.actionRightViceMenu2.visibility =
                                            View.VISIBLE
                                    }
                                }
                                syncNewsToCache()
                                TtsState.primaryListener = NewsTtsListener(this)
                                AnalyticsTracker.logEvent("Sum_ListenNewsIcon_Show")
                            }
                        }
                    })
                    // A fresh copy is submitted because ListAdapter ignores a submission of the
                    // list instance it already holds, so resubmitting the mutated
                    // paragraphsBackup itself would show no change.
                    val listItems = ArrayList<ParagraphModel>()
                    listItems.addAll(paragraphsBackup)
                    adapter?.submitList(listItems)
                }
            }
        }
    }

    /**
     * The pending news is always updated, but the paragraph list is replaced only while
     * TtsPushReceiver reports that it is playing.
     */
    fun syncNewsToCache() {
        TtsPushReceiver.pendingNews = news
        if (TtsPushReceiver.isPlaying) {
            TtsPushReceiver.paragraphs.clear()
            TtsPushReceiver.paragraphs.addAll(paragraphsBackup)
        }
    }

    /**
     * The order matters: other TTS is paused, the player UI is inflated, rows are reset to the
     * first paragraph and the full content is requested. The player is prepared last; the body
     * arrives later through the fullContentNews observer.
     */
    override fun refreshContent() {
        val current = news
        if (current != null) {
            if (DeviceCheck.isTtsAvailable() && (current.isVoiceNews() || current.isVideoNews())) {
                if (TtsState.tts?.isSpeaking == true) {
                    val context = NewsApplication.getAppContext()
                    // Sent only when TTS is speaking and this article is voice or video news, so
                    // its audio does not overlap the TTS.
                    val intent = Intent("com.talvodex.android.newstoday_INTENT_KEY_PAUSE")
                    intent.putExtra("fromNewsDetail", false)
                    context.sendBroadcast(intent)
                }
            }
            if (news?.isVoiceNews() == true) {
                // A new player binding is inflated on every refresh of a voice article.
                val playerBinding = PlayerControlBinding.inflate(layoutInflater)
                voicePlayerBinding = playerBinding
                playerBinding.playButton.setOnClickListener(PlayPauseClickListener(this, playerBinding))
            }
            val detail = news
            if (detail != null) {
                // Clearing first means rows from a previous article do not stay in the list.
                paragraphsBackup.clear()
                news?.let {
                    paragraphsBackup.add(ParagraphModel.HtmlFirstParagraph(it))
                    val listItems = ArrayList<ParagraphModel>()
                    listItems.addAll(paragraphsBackup)
                    adapter?.submitList(listItems)
                }
                getViewModel().getFullContentNews(detail.newsId, false)
            }
            val voiceNews = news
            if (voiceNews != null && voiceNews.isVoiceNews()) {
                hideVoiceBar()
                // A player is created only once, so PlayerStateListener2 is added only once.
                if (player == null) {
                    player = SimpleExoPlayer.Builder(requireContext()).build()
                    player?.addListener(PlayerStateListener2(this))
                }
                // The previous media item is replaced and prepared, but playback does not start
                // here.
                player?.clearMediaItems()
                player?.setMediaItem(MediaItem.fromUri(voiceNews.voiceId))
                player?.prepare()
            }
        }
    }

    /**
     * Restores the offset saved by loadMore. For example, saved 1200 with current 800 scrolls by
     * 400; an exception leaves the position as is.
     */
    override fun saveViewState() {
        try {
            val aa = binding
            if (aa is NewsContentBinding) {
                aa.listContent.scrollBy(0, scrollY - aa.listContent.computeVerticalScrollOffset())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun loadMore() {
        val aa = binding
        // Records the current offset for saveViewState, or 0 when the binding is not a
        // NewsContentBinding.
        scrollY = if (aa is NewsContentBinding) {
            aa.listContent.computeVerticalScrollOffset()
        } else {
            0
        }
    }

    override fun createBinding(): ViewBinding {
        return NewsContentBinding.inflate(layoutInflater)
    }

    /**
     * Runs in lifecycleScope, so the work is cancelled with the fragment's lifecycle. The
     * NewsLastParagraph check means repeated load signals append the end rows only once.
     */
    fun webContentLoadComplete(loaded: Boolean) {
        lifecycleScope.launch {
            val current = news
            if (current != null) {
                if (paragraphsBackup.none { it is ParagraphModel.NewsLastParagraph }) {
                    val contentAdapter = adapter
                    if (contentAdapter != null) {
                        paragraphsBackup.add(ParagraphModel.NewsLastParagraph(current, ""))
                        // The recommendation ad is skipped for VIP users and while the screen is locked
                        val power = UserSession.getUserPower()
                        // hideAd is true for VIP users; for other users it follows the keyguard
                        // lock state. isScreenLocked is also checked below.
                        val hideAd = if (power == null || !power.isVip()) {
                            val keyguardManager =
                                NewsApplication.getAppContext().getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
                            ScreenLockUtils.isLocked(keyguardManager)
                        } else {
                            true
                        }
                        if (!hideAd && !isScreenLocked) {
                            // A random UUID gives each recommendation ad row its own key.
                            paragraphsBackup.add(ParagraphModel.AdItemRecommendNews(UUID.randomUUID().toString()))
                        }
                        val listItems = ArrayList<ParagraphModel>()
                        listItems.addAll(paragraphsBackup)
                        contentAdapter.submitList(listItems)
                        // The 200 ms pause comes after the end rows are submitted and before
                        // related news is loaded.
                        delay(200)
                        loadNewsRelated()
                    }
                }
            }
        }
    }

    /** The web body has loaded far enough (DETAIL_SHOW_WEB_LOADED): the page's end rows follow. */
    override fun onItemClick(view: View, data: Any, event: ClickEvent) {
        if (event == ClickEvent.DETAIL_SHOW_WEB_LOADED) {
            webContentLoadComplete(true)
        } else {
            super.onItemClick(view, data, event)
        }
    }

    companion object {
        const val defaultPosition = 0
    }

    /**
     * Finds the index of the first recommendation ad row. An index of 0 skips everything, and
     * NO_POSITION (no ad) still allows scrolling to a visible target.
     */
    override fun setupViews() {
        adapter?.let {
            try {
                val list = it.currentList
                var start = RecyclerView.NO_POSITION
                for (i in list.indices) {
                    val p = list[i]
                    if (p is ParagraphModel.AdItemRecommendNews) {
                        start = i
                        break
                    }
                }
                if (start != 0) {
                    val aa = binding
                    if (aa is NewsContentBinding) {
                        val layoutManager = aa.listContent.layoutManager
                        if (layoutManager != null && layoutManager is LinearLayoutManager) {
                            val firstVisible = layoutManager.findFirstVisibleItemPosition()
                            val lastVisible = layoutManager.findLastVisibleItemPosition()
                            var targetTop = 0
                            var hasTarget = false
                            // Rows are scanned top-down, and the first related-news or
                            // recommendation-ad holder becomes the target.
                            for (j in firstVisible..lastVisible) {
                                val childView = layoutManager.findViewByPosition(j)
                                if (childView != null) {
                                    val childHolder = aa.listContent.getChildViewHolder(childView)
                                    if (childHolder is BaseNewsViewHolder) {
                                        targetTop = childView.top
                                        hasTarget = true
                                        break
                                    }
                                    if (childHolder is AdRecommendViewHolder) {
                                        targetTop = childView.top
                                        hasTarget = true
                                        break
                                    }
                                }
                            }
                            // A visible target is brought to the top by scrolling by its top
                            // offset. With no target, the list jumps to the ad row and retries
                            // after 200 ms once that row is laid out. A target whose top is
                            // already 0 needs no further scroll.
                            lifecycleScope.launch {
                                if (hasTarget) {
                                    delay(200)
                                    // Scrolls by the target's top offset in pixels after 200 ms,
                                    // which brings that row to the top of the list.
                                    aa.listContent.smoothScrollBy(0, targetTop)
                                } else if (start != RecyclerView.NO_POSITION) {
                                    aa.listContent.scrollToPosition(start)
                                    delay(200)
                                    // Runs again once the ad row is laid out, so the next pass
                                    // finds a visible target and scrolls to it.
                                    setupViews()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
