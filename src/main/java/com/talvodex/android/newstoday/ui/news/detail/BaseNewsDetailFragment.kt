package com.talvodex.android.newstoday.ui.news.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.getScreenSize
import app.news.adapter.NewsDetailParagraphAdapter
import app.newsdetail.CommentCountUpdateLambda
import app.newsdetail.CurrentNewsSetter
import app.newsdetail.FollowToggleHandler
import app.newsdetail.HtmlImageClickLambda
import app.newsdetail.RecommendListHandler
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.core.eventbus.HtmlImageClickEvent
import com.talvodex.android.newstoday.core.eventbus.HtmlLinkClickEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import com.talvodex.android.newstoday.widget.LikeShareView
import eventbus.observeEvent
import newsdetail.NewsDetailViewModel

/**
 * Base of the article pages hosted by NewsDetailActivity: holds the news, the paragraph list and
 * its adapter, reads what the launcher passed, and answers the rows' clicks (follow, publisher,
 * read source, images, related news, likes). Subclasses build the binding and the paragraphs.
 */
abstract class BaseNewsDetailFragment<out VB : ViewBinding> : Fragment() {

    var binding: ViewBinding? = null
    var adapter: NewsDetailParagraphAdapter? = null

    /** The news on this page; the activity sets it before the fragment is added. */
    var news: News? = null
    var lastNews: News? = null
    var previousNews: News? = null
    var linkNews: News? = null

    /** The rows of the article itself; recommendations are added after them. */
    val paragraphsBackup = ArrayList<ParagraphModel>()
    val extraParagraphs = ArrayList<ParagraphModel>()

    var restoreForceImage = false
    var isDetailRequested = false
    var isLoaded = false
    var isScreenLocked = false
    var popupShown = false
    var contentHeight = -1
    var scrollY = 0
    var screenHeight = 0
    var pageIndex = 0

    /** Which ad flow the last ad was shown for: 0 reload, 1 open news, 2 open link, 3 related. */
    var pendingAction = -1

    // What the launcher passed
    var newsFrom: Int? = null
    var searchKey: String? = null
    var requestParam: LoadParamBean? = null
    var categoryId: Int = -1
    var sourceFrom: String = ""

    private var showReported = false
    private val relatedScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (!recyclerView.canScrollVertically(1)) {
                loadNewsRelated()
            }
        }
    }

    /**
     * Continue reading: the reader drags on down once the page has reached its end, and the next
     * news of the list it was opened from is shown.
     */
    val continueNewsHelper = object : RecyclerView.OnScrollListener() {
        private var armed = false

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                armed = !recyclerView.canScrollVertically(1)
            } else if (armed) {
                armed = false
                (activity as? NewsDetailActivity)?.openNextNews()
            }
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            if (dy < 0) armed = false
        }
    }

    val newsId: Long
        get() = news?.newsId ?: arguments?.getLong(KEY_NEWS_ID) ?: 0L

    /** Answers the clicks of the rows. */
    val itemClickHandler: (View, Any, ClickEvent) -> Unit = { view, data, event ->
        onItemClick(view, data, event)
    }

    /** A cover that failed to load: the row shows the cached or plain image instead. */
    val itemLoadHandler: (View, Any, ClickEvent) -> Unit = { _, _, _ -> }

    fun getViewModel(): NewsDetailViewModel =
        ViewModelProvider(requireActivity())[NewsDetailViewModel::class.java]

    abstract fun createBinding(): VB

    open fun initViews() {}
    open fun initData() {}
    open fun observeViewModel() {}
    open fun bindEvents() {}

    /** Builds the page for news. */
    open fun refreshContent() {}
    open fun showParagraphs(list: ArrayList<ParagraphModel>) {}
    open fun actionAfterClickReadSource() {}
    open fun saveViewState() {}
    open fun loadMore() {}
    open fun setRefreshing(refreshing: Boolean) {}

    /** Brings the first related-news (or recommendation ad) row to the top of the page. */
    open fun setupViews() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val b = createBinding()
        binding = b
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.let { args ->
            if (args.containsKey(KEY_FROM)) newsFrom = args.getInt(KEY_FROM)
            searchKey = args.getString(KEY_SEARCH_KEY)
            sourceFrom = args.getString(KEY_UP_EVENT_FROM) ?: ""
            @Suppress("DEPRECATION")
            requestParam = args.getSerializable(KEY_REQ_PARAM) as? LoadParamBean
            categoryId = args.getInt(KEY_PREFERENCE_ID, -1)
        }
        screenHeight = requireContext().getScreenSize().y
        initViews()
        initData()
        observeViewModel()
        bindEvents()
        observeCommon()
        refreshContent()
    }

    private fun observeCommon() {
        val viewModel = getViewModel()
        viewModel.headlineNews.observe(viewLifecycleOwner) { RecommendListHandler(this).invoke(it) }
        viewModel.followResult.observe(viewLifecycleOwner) { FollowToggleHandler(this).invoke(it) }
        viewModel.popupNews.observe(viewLifecycleOwner) { it?.let { n -> CurrentNewsSetter(this).invoke(n) } }
        val commentCount = CommentCountUpdateLambda(this)
        viewLifecycleOwner.observeEvent<CommentListActivityUpdateCommentCountEvent> { commentCount(it) }
        val imageClick = HtmlImageClickLambda(this)
        viewLifecycleOwner.observeEvent<HtmlImageClickEvent> { imageClick(it) }
        val linkClick = HtmlLinkClickHandler(this)
        viewLifecycleOwner.observeEvent<HtmlLinkClickEvent> { linkClick(it) }
        viewLifecycleOwner.observeEvent<LikeShareEvent> { e ->
            val current = news ?: return@observeEvent
            if (!e.isFromViewSelf && e.news.newsId == current.newsId) {
                current.showLikeCount = e.news.showLikeCount
                current.isLiked = e.news.isLiked
                current.shareCount = e.news.shareCount
                updateLikeShareViews(current)
            }
        }
    }

    /** The scroll listener that loads related news once the end of the article is reached. */
    fun getScrollListener(): RecyclerView.OnScrollListener = relatedScrollListener

    /** Reports that the article was shown (once per page). */
    fun reportNewsShow() {
        val current = news ?: return
        if (showReported) return
        showReported = true
        AnalyticsTracker.logEvent("Sum_NewsDetail_Show", "From", sourceFrom, "NewsID", current.newsId.toString())
        getViewModel().markRead(current)
    }

    /** Loads the news related to this one (once per page). */
    fun loadNewsRelated() {
        if (isLoaded) return
        val current = news ?: return
        isLoaded = true
        getViewModel().loadRelatedNews(current)
    }

    /** Offers the news found for this reader after the article (once per page). */
    fun showPopupMenu(news: News) {
        if (popupShown) return
        popupShown = true
        lastNews = news
    }

    /** Opens the article's original page. */
    fun openNewsLink(news: News, fromAd: Boolean) {
        val activity = activity ?: return
        if (!isAdded) return
        activity.startActivity(NewsLinkActivity.newIntent(activity, news, sourceFrom, fromAd))
        actionAfterClickReadSource()
    }

    /** Redraws every like/share row of the page for news. */
    fun updateLikeShareViews(news: News) {
        val root = view ?: return
        findLikeShareViews(root).forEach { it.updateNews(news) }
        (activity as? NewsDetailActivity)?.binding?.likeShareView?.updateNews(news)
    }

    private fun findLikeShareViews(view: View): List<LikeShareView> {
        if (view is LikeShareView) return listOf(view)
        if (view !is ViewGroup) return emptyList()
        val found = ArrayList<LikeShareView>()
        for (i in 0 until view.childCount) {
            found.addAll(findLikeShareViews(view.getChildAt(i)))
        }
        return found
    }

    open fun onItemClick(view: View, data: Any, event: ClickEvent) {
        val activity = activity ?: return
        when (event) {
            ClickEvent.DETAIL_CLICK_FOLLOW -> {
                val current = data as? News ?: return
                getViewModel().markMediaFollow(current.mediaId, current.followed, 0)
            }
            ClickEvent.DETAIL_CLICK_MEDIA_SOURCE -> {
                val current = data as? News ?: return
                MediaDetailActivity.start(activity, current.mediaId, current.mediaName, current.mediaIconUrl, current.mediaHomeUrl)
            }
            ClickEvent.DETAIL_CLICK_ORIGIN_LINK -> {
                val current = news ?: return
                openNewsLink(current, false)
            }
            ClickEvent.DETAIL_CLICK_NEWS, ClickEvent.CLICK_RELATE_NEWS -> {
                val clicked = data as? News ?: return
                RelateNewsClickCallback(event, this, clicked).onAdClose(false)
            }
            ClickEvent.CLICK_COMMENT, ClickEvent.CLICK_NEW_LIST_COMMENT -> {
                val clicked = data as? News ?: return
                CommentListActivity.start(activity, clicked.objType, clicked.newsId)
            }
            ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE -> {
                val current = news ?: return
                val index = data as? Int ?: 0
                ImageViewerActivity.start(activity, index, current, false)
            }
            ClickEvent.DETAIL_VIEW_CHANGE_LIKE -> {
                val changed = data as? News ?: return
                updateLikeShareViews(changed)
            }
            else -> {}
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    companion object {
        const val defaultFlag = 0

        const val KEY_NEWS_ID = "intent_key_news_id"
        const val KEY_FROM = "INTENT_KEY_FROM"
        const val KEY_SEARCH_KEY = "INTENT_KEY_SEARCH_KEY"
        const val KEY_UP_EVENT_FROM = "INTENT_KEY_UP_EVENT_FROM"
        const val KEY_REQ_PARAM = "news_req_param_bean"
        const val KEY_PREFERENCE_ID = "INTENT_KEY_PREFERENCE_ID"
    }
}
