/*
 * Shows search results for a keyword held in an activity-scoped SearchViewModel, in a
 * swipe-refreshable list, and keeps the visible rows in step with app-wide events. initView builds
 * the SearchAdapter with a click callback and an image-loading callback, then wires the refresh
 * layout and list. initListener subscribes to the keyword and page-state LiveData and to event-bus
 * events for network changes, likes and shares, comment changes, not-interested marks and deleted
 * user content. Searches run through viewModel.search with the current keyword, from a keyword
 * change, a refresh or the first onResume. Event handlers find rows by newsId in the adapter's
 * currentList, change the News object in place and request a partial rebind with a payload string.
 */
package app.search

import android.text.TextUtils
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.detail.cover.dpToPx
import app.detail.cover.loadOriginalImage
import app.detail.cover.setDebouncedClickListener
import app.city.SearchAdapter
import app.future.PullRefreshListener
import app.mainevents.BaseFragment
import app.mainevents.ConsumerObserver
import app.newsdetail.NewsDetailLauncher
import app.ui.click.ClickEvent
import ui.widget.CommonEmptyView
import ui.widget.NoNetworkView
import eventbus.EventBus
import eventbus.EventBusHolder
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.DelUserContentEvent
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NetworkChangeEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.ui.comment.CommentListActivity
import com.talvodex.android.newstoday.ui.election.ElectionDiscussFactionActivity
import com.talvodex.android.newstoday.ui.news.hot.HotNewsActivity
import com.talvodex.android.newstoday.ui.post.SubjectNewsActivity
import databinding.FragmentSearchContentBinding
import decoration.NewsItemDecoration
import election.Faction
import sync.NewsEventSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * pageTag defaults to "searchPost" and is only sent as the "From" value of the Back_Top_Click
 * analytics event.
 */
class SearchContentFragment(private val pageTag: String = "searchPost") : BaseFragment<FragmentSearchContentBinding>() {
    /**
     * Stays null until initView runs, so every later access goes through a safe call.
     */
    var adapter: SearchAdapter? = null
    var pager: CommonEmptyView? = null
    var loadMoreHelper: NoNetworkView? = null
    /**
     * Makes onResume start a search only on the first resume of this fragment instance.
     */
    private var hasLoaded = false
    /** Set when the wireless settings were opened from the no-network view. */
    var openedSettings = false

    /**
     * activityViewModels gives every fragment of the same activity one shared SearchViewModel, so
     * keyword and state emissions come from the activity, not this fragment.
     */
    val viewModel by activityViewModels<SearchViewModel>()
    /**
     * Starts empty and is replaced by each accepted keywordData emission; onResume and refresh
     * both search with whatever value it holds then.
     */
    var keyword = ""
    private val refreshCallback = SearchRefreshCallback(this)
    /**
     * Lazy, so the one listener instance is built on first use in initView and reused if initView
     * runs again.
     */
    private val scrollListener by lazy { ScrollListenerInit(this) }

    override fun createBinding(): FragmentSearchContentBinding =
        FragmentSearchContentBinding.inflate(layoutInflater)

    override fun initView() {
        adapter = SearchAdapter(requireContext(), { _, data, action ->
            when (action) {
                // The item is marked read before navigating, but the detail page opens only when
                // the host is MainActivity; in any other host the click just marks the item read.
                ClickEvent.NEWS_CLICK_SEARCH -> {
                    val news = data as News
                    news.isRead = 1
                    if (activity is MainActivity) {
                        val bean = LoadParamBean(viewModel.loadKey, 0, 0L)
                        NewsDetailLauncher.openMostDiscussed(requireActivity(), news, bean)
                    }
                }
                ClickEvent.NEWS_DISCUSS_IT -> {
                    // return@SearchAdapter leaves only this callback invocation; after the check,
                    // data is smart-cast to News.
                    if (data !is News) return@SearchAdapter
                    CommentListActivity.start(requireActivity(), data.objType, data.newsId, !data.isNewsDiscuss)
                }

                ClickEvent.NEWS_CLICK_ITEM -> {
                    val item = data as News
                    if (item.newsId == 0L) { // viewall for hottest
                        HotNewsActivity.launch(requireActivity(), "ForYou", -1)
                    } else {
                        item.setRead(1)
                        // Items whose pushGroup equals 4 open through openMostDiscussed with null
                        // load params; every other value goes through openNewsByType.
                        if (item.pushGroup == 4) {
                            NewsDetailLauncher.openMostDiscussed(requireActivity(), item, null)
                        } else {
                            NewsDetailLauncher.openNewsByType(requireActivity(), item)
                        }
                    }
                }

             ClickEvent.CLICK_SUBJECT_FOLLOW -> {
                    if (data !is SubjectResp) return@SearchAdapter
                    SubjectNewsActivity.start(requireActivity(), data.subjectId, data.subjectName)
                }
               ClickEvent.CLICK_FACTION_TOPIC -> {
                   if (data !is Faction) return@SearchAdapter
                   ElectionDiscussFactionActivity.start(requireActivity(), data)
               }
                else -> {}
            }
        }
        ) { view: View, data: Any, action: ClickEvent ->
            when (action) {
                // This second callback only serves image requests: it acts only when the data is
                // News and the view is a ShapeableImageView, loading in the fragment's
                // lifecycleScope.
                ClickEvent.LOAD_CACHE_IMAGE -> {
                    if (data !is News || view !is ShapeableImageView) return@SearchAdapter
                    loadOriginalImage(data, view, lifecycleScope)
                }

                else -> {}

            }


        }
        binding?.run {
            swipeRefresh.apply {
                setColorSchemeColors(requireContext().getColor(R.color.c5))
                // Shows the spinner at once, before any result arrives.
                isRefreshing = true
                setOnRefreshListener(PullRefreshListener(this@run, this@SearchContentFragment))
            }
            recyclerView.apply {
                // Clears any view animation set on the list itself.
                animation = null
                adapter = this@SearchContentFragment.adapter
                addOnScrollListener(scrollListener)
                // The divider height is 0.5dp converted to pixels and truncated: at density 3.0
                // that is 1.5px, giving 1, and at density 1.0 it is 0.5px, giving 0.
                addItemDecoration(NewsItemDecoration(recyclerView.context, 0.5f.dpToPx().toInt(),
                    requireContext().getColor(R.color.c4)
                ).apply {
                    // 16dp side margins, e.g. 48px at density 3.0.
                    leftMargin = 16f.dpToPx().toInt()
                    rightMargin = 16f.dpToPx().toInt()
                })
            }
        }
    }

    override fun initListener() {
        EventBusHolder.get()?.observeEvent<NetworkChangeEvent>(this, NetworkChangeEvent::class.java.name, Dispatchers.Main.immediate, false) {
            // The flag is cleared only when the network is available, so an event reporting no
            // network keeps the pending refresh.
            if (needRefresh) {
                if (it.isAvailable) {
                    needRefresh = false
                    refresh()
                }
            }
        }
        // The search runs unless both the stored and the new keyword are empty: "" then "" does
        // nothing, while "cat" then null sets keyword to "" and searches with it.
        viewModel.keywordData.observe(viewLifecycleOwner, ConsumerObserver({ new: String? ->
            if (!TextUtils.isEmpty(keyword) || !TextUtils.isEmpty(new)) {
                keyword = new ?: ""
                binding?.swipeRefresh?.isRefreshing = true
                viewModel.search(k = keyword)
            }
        }, 1))
        viewModel.stateData.observe(viewLifecycleOwner, ConsumerObserver(PageStateCallback(this), 1))
        binding?.apply {
            // The try wraps logging, scrolling and hiding, so an exception in any of them is only
            // printed and the button may stay visible.
            actionTop.setDebouncedClickListener {
                try {
                    AnalyticsTracker.logEvent("Back_Top_Click", "From", pageTag)
                    recyclerView.scrollToPosition(0)
                    actionTop.visibility = View.GONE
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        }
        // mapIndexed here is used only to walk the list; its result is discarded. Every row whose
        // news matches the event is updated, not just the first.
        EventBusHolder.get()?.observeEvent<LikeShareEvent>(this, LikeShareEvent::class.java.name, Dispatchers.Main.immediate, false) { evt ->
            viewLifecycleOwner.lifecycleScope.launch {
                adapter?.currentList?.mapIndexed { index, item ->
                    when (item) {

                        is NewsModel.NorPostItem -> {
                            if (evt.news.newsId == item.news.newsId) {
                                item.news.userContentJson = evt.news.userContentJson
                                item.news.userContent = evt.news.userContent
                                item.news.isLiked = evt.news.isLiked
                                NewsEventSync.sync(evt, item.news)
                                // The "like_share" payload lets the adapter rebind only the
                                // changed part of the row.
                                adapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (evt.news.newsId == item.news.newsId) {
                                item.news.electionContentJson = evt.news.electionContentJson
                                item.news.electionContent = evt.news.electionContent
                                item.news.isLiked = evt.news.isLiked
                                NewsEventSync.sync(evt, item.news)
                                adapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.CommonNewsItem -> {
                            if (evt.news.newsId == item.news.newsId) {
                                item.news.likeCount = evt.news.likeCount
                                item.news.shareCount = evt.news.shareCount
                                item.news.isLiked = evt.news.isLiked
                                NewsEventSync.sync(evt, item.news)
                                adapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        is NewsModel.HotCommentNewsItem-> {
                            if (evt.news.newsId == item.news.newsId) {
                                item.news.likeCount = evt.news.likeCount
                                item.news.shareCount = evt.news.shareCount
                                item.news.isLiked = evt.news.isLiked
                                NewsEventSync.sync(evt, item.news)
                                adapter?.notifyItemChanged(index, "like_share")
                            }
                        }
                        else -> {}
                    }
                }
            }
        }
        EventBusHolder.get()?.observeEvent<AddCommentEvent>(this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                adapter?.currentList?.mapIndexed { index, item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            // The comment's id is read from commentInfo.newId and compared with
                            // each row's newsId; every match gets its count raised by one.
                            if (event.commentInfo.newId == item.news.newsId) {
                                item.news.commentCountAdd(1)
                                adapter?.notifyItemChanged(index, "add_comment")
                            }
                        }
                        is NewsModel.HotCommentNewsItem -> {
                            if (event.commentInfo.newId == item.news.newsId) {
                                item.news.commentCountAdd(1)
                                adapter?.notifyItemChanged(index, "add_comment")

                            }
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.commentInfo.newId == item.news.newsId) {
                                item.news.commentCountAdd(1)
                                adapter?.notifyItemChanged(index, "add_comment")

                            }
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.commentInfo.newId == item.news.newsId) {
                                item.news.commentCountAdd(1)
                                adapter?.notifyItemChanged(index, "add_comment")

                            }
                        }
                        else -> {}
                    }
                }
            }

        }
        EventBusHolder.get()?.observeEvent<DelCommentEvent>(this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                // The predicate always returns false, so filterIndexed only serves to visit each
                // row with its index; the filtered result is empty and unused.
                adapter?.currentList?.filterIndexed { index, item ->
                    when (item) {
                        is NewsModel.CommonNewsItem -> {
                            if (event.newsId == item.news.newsId) {
                                // Each matching row's comment count drops by one before the
                                // DEL_COMMENT partial rebind.
                                item.news.commentCountDel(1)
                                adapter?.notifyItemChanged(index, DEL_COMMENT)
                            }
                            false
                        }
                        is NewsModel.HotCommentNewsItem -> {
                            if (event.newsId == item.news.newsId) {
                                item.news.commentCountDel(1)
                                adapter?.notifyItemChanged(index, DEL_COMMENT)
                            }
                            false
                        }
                        is NewsModel.NorPostItem -> {
                            if (event.newsId == item.news.newsId) {
                                item.news.commentCountDel(1)
                                adapter?.notifyItemChanged(index, DEL_COMMENT)
                            }

                            false
                        }
                        is NewsModel.ElectionDiscussItem -> {
                            if (event.newsId == item.news.newsId) {
                                item.news.commentCountDel(1)
                                adapter?.notifyItemChanged(index, DEL_COMMENT)
                            }

                            false
                        }

                        else -> false
                    }
                }
            }
        }


        EventBusHolder.get()?.observeEvent<NoInterestedEvent>(this, NoInterestedEvent::class.java.name, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // The list is captured once, so the background search below runs over this
                // snapshot even if the adapter submits a new list meanwhile.
                val currentList = adapter?.currentList
                if (currentList.isNullOrEmpty()) return@launch

                val eventNewsId = event.newsId

                // Only the lookup runs on Dispatchers.Default; withContext returns the index to
                // the main-thread coroutine before the adapter is touched.
                val index = withContext(Dispatchers.Default) {
                    // indexOfFirst finds only the first matching row and returns -1 when none
                    // matches, so at most one row is rebound, unlike the other handlers.
                    currentList.indexOfFirst { item ->
                        when (item) {
                            is NewsModel.CommonNewsItem ->
                                eventNewsId == item.news.newsId

                            is NewsModel.HotCommentNewsItem ->
                                eventNewsId == item.news.newsId

                            is NewsModel.ElectionDiscussItem ->
                                eventNewsId == item.news.newsId

                            is NewsModel.NorPostItem ->
                                eventNewsId == item.news.newsId

                            else -> false
                        }
                    }
                }

                if (index >= 0) {
                    adapter?.notifyItemChanged(index, SET_INTERESTED)
                }
            }
        }

        EventBusHolder.get()?.observeEvent<DelUserContentEvent>(this, DelUserContentEvent::class.java.name, Dispatchers.Main.immediate, false) { event ->
            viewLifecycleOwner.lifecycleScope.launch {
                // Only post rows can be removed this way; each post row whose newsId matches is
                // handed to removeNews while the list obtained at the start is walked.
                adapter?.currentList?.filterIndexed { index, item ->
                    when (item) {
                        is NewsModel.NorPostItem -> {
                            if (event.newsId == item.news.newsId) {
                                adapter?.removeNews(item.news)
                            }
                            false
                        }

                        else -> false
                    }
                }
            }
        }

    }

    /**
     * super.onResume runs first, then the one-time initial search with the keyword known at that
     * moment.
     */
    override fun onResume() {
        super.onResume()
        if (!hasLoaded) {
            viewModel.search(k = keyword)
            hasLoaded = true
        }
    }
    /**
     * Reruns the search with the current keyword; the network-change handler calls this once
     * connectivity returns while the needRefresh flag is set.
     */
    fun refresh() {
        viewModel.search(k = keyword)
    }

    companion object {
        /** The first page of a search. */
        const val DEFAULT_PAGE = 1
        /** Payloads of a partial rebind: a comment removed, a news marked not interesting. */
        const val DEL_COMMENT = "del_comment"
        const val SET_INTERESTED = "set_interested"
    }
}
