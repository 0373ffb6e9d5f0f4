/*
 * Shows the comment list for one news item and keeps its comment count in step with changes. init
 * reads the news id and type from the intent, closes the screen when no id was passed, loads the
 * News row from the local database on an IO thread and attaches the adapter and the load-more
 * listener to the list. loadData subscribes to the view model's count and load results and to the
 * event bus, then starts the first load. loadComments keeps the paging state on the view model and
 * does nothing while newsId is still -1, so the extras must be read before it runs. Results reach
 * the adapter, whose callback switches between the list and an empty view. updateCommentCount
 * changes the local count, posts it on the event bus, updates the title and saves it through the
 * view model.
 */
package com.talvodex.android.newstoday.ui.comment

import adapters.CommentAdapter
import app.comment.UiActionRunnable
import app.city.LoadMoreScrollListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.news.api.UserApiHolder
import app.ui.click.BaseBindingActivity
import eventbus.EventBus
import eventbus.EventBusHolder
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.AddCommentEvent
import com.talvodex.android.newstoday.core.eventbus.AddReplyEvent
import com.talvodex.android.newstoday.core.eventbus.CommentLikeChangeEvent
import com.talvodex.android.newstoday.core.eventbus.CommentListActivityUpdateCommentCountEvent
import com.talvodex.android.newstoday.core.eventbus.DelCommentEvent
import com.talvodex.android.newstoday.core.eventbus.HiddenCommentEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import commentlist.CommentViewModel
import commentlist.CommentWriter
import databinding.ActivityCommentListBinding
import app.comment.RemoveCommentTask
import app.newsdetail.NewsDetailLauncher
import app.detail.cover.setDebouncedClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.news.repository.NewsRepository
import format.NumberFormatUtils
import ui.widget.CommonEmptyView
import java.util.HashMap

class CommentListActivity : BaseBindingActivity<ActivityCommentListBinding>() {

    companion object {
        // 新闻评论列表入口
        fun start(
            context: Context,
            newsObjType: Int,
            newsId: Long,
            openDetail: Boolean = true
        ) {
            // Always passes fromPush as false, so screens opened here never set the keyboard flag.
            context.startActivity(
                createIntent(context, newsObjType, newsId, false, openDetail)
            )
        }


        fun createIntent(
            context: Context,
            newsObjType: Int,
            newsId: Long,
            fromPush: Boolean,
            openDetail: Boolean
        ): Intent {
            val intent = Intent(context, CommentListActivity::class.java)
            // Starting an activity from a context that is not an Activity needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra_key_news_id", newsId)
            intent.putExtra("extra_key_news_obj_type", newsObjType)
            // The fromPush value is stored under the keyboard key; init reads it back into
            // showSoftKeyboard.
            intent.putExtra("extra_key_show_soft_keyboard", fromPush)
            intent.putExtra("extra_key_open_detail", openDetail)
            return intent
        }
    }

    /**
     * When true, the back press opens the news detail instead of returning a result to the caller.
     */
    private var openDetail: Boolean = false
    /**
     * Set from an IO coroutine in init, so it stays null until the database query returns.
     */
    private var news: News? = null // 当前新闻

    internal var newsObjType = 0 // 新闻类型
    internal var newsId: Long = -1L // 新闻id

    private var commentCount = 0 // 当前新闻评论数
    private var showSoftKeyboard = false // 打开输入框
    /**
     * Set to true by either branch of refreshEmptyView, so UiActionRunnable is posted at most once
     * for each instance.
     */
    private var initialScrollDone = false // 只进行一次

    // 评论列表
    internal val adapter by lazy {
        // Lazy, so newsObjType is read on first access; init first reaches it after the intent
        // value is stored. The callback runs refreshEmptyView after the adapter changes its items.
        CommentAdapter(newsObjType) { refreshEmptyView() }
    }

    // 评论输入框
    internal var commentWriter: CommentWriter? = null

    private val viewModel: CommentViewModel by viewModels()

    private var emptyView: CommonEmptyView? = null

    /**
     * Scrolling near the end calls loadComments(false) to fetch the next page; loadComments(true)
     * resets this listener again.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener("followNews", { loadComments(false) }, null).apply {
            resetState()
        }
    }

    override fun init() {
        val intent = intent
        newsId = intent.getLongExtra("extra_key_news_id", -1L)
        newsObjType = intent.getIntExtra("extra_key_news_obj_type", 0)
        openDetail = intent.getBooleanExtra("extra_key_open_detail", false)
        showSoftKeyboard = intent.getBooleanExtra("extra_key_show_soft_keyboard", false)

        // A missing id keeps the default -1, and the screen closes before any view setup.
        if (newsId == -1L) {
            finish()
            return
        }

        // The query runs off the main thread; until it finishes, onBackPressed skips the detail
        // launch.
        lifecycleScope.launch(Dispatchers.IO) {
            news = NewsRepository(
                NewsDb.getInstance(NewsApplication.getContext())
            ).getNewsByNewsId(newsId)
        }
        setToolbarTitle(getString(R.string.App_Comment))
        commentWriter = CommentWriter(this, 2)

        mToolbarBinding.actionRightMainMenu.isVisible = false

        binding.run {
            swipeRefresh.setColorSchemeColors(
                ContextCompat.getColor(this@CommentListActivity, R.color.c5)
            )
            // The spinner stays on until the first loadResult arrives.
            swipeRefresh.isRefreshing = true
            list.apply {
                itemAnimator = null
                addOnScrollListener(scrollListener)
                adapter = this@CommentListActivity.adapter
            }
        }
    }

    override fun onBackPressed() {
        if (openDetail) {
            // When news is still null, no detail screen opens, but the activity still finishes.
            news?.run {
                NewsDetailLauncher.startDetailActivity(
                    this@CommentListActivity, id, newsId, null, null, "FromComment", 0, true, -1, null,
                    preOpenNews = "foryou"
                )
            }
            finish()
            return
        }

        val intent = Intent()
        // The result is false when no empty view was ever created, because emptyView is then null.
        if (emptyView?.isVisible == true) {
            intent.putExtra("result_key_is_empty", true)
        } else {
            intent.putExtra("result_key_is_empty", false)
        }

        intent.putExtra("result_key_news_id", newsId)

        setResult(RESULT_OK, intent)

        // The result must be set before super.onBackPressed finishes the activity, or the caller
        // would not receive it.
        super.onBackPressed()
    }

    override fun createBinding(parent: ViewGroup?): ActivityCommentListBinding {
        return ActivityCommentListBinding.inflate(layoutInflater, parent, false)
    }

    override fun loadData() {
        // Both observers are bound to this activity's lifecycle; the count observer replaces the
        // local count rather than adjusting it.
        viewModel.commentCount.observe(this) { commentCount ->
            updateCommentCount(true, false, commentCount)
        }

        viewModel.loadResult.observe(this) { result ->
            binding.swipeRefresh.isRefreshing = false

            lifecycleScope.launch { adapter.onLoadResult(result) }
        }

        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AddCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: AddCommentEvent ->
            if (event.commentInfo.newId == newsId) {
                lifecycleScope.launch {
                    adapter.addComment(event.commentInfo)
                    // A new comment for this news raises the count by one; replies do not change
                    // it.
                    updateCommentCount(isOrder = true)
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, AddReplyEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { event: AddReplyEvent ->
            if (event.replyInfo.newId == newsId) {
                lifecycleScope.launch {
                    adapter.addReply(event.replyInfo)
                }
            }
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, HiddenCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { hiddenCommentEvent: HiddenCommentEvent ->
            updateEmptyState(hiddenCommentEvent.newsId, hiddenCommentEvent.commentId, hiddenCommentEvent.replyId)
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, DelCommentEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { delCommentEvent: DelCommentEvent ->
            updateEmptyState(delCommentEvent.newsId, delCommentEvent.commentId, delCommentEvent.replyId)
        }
        (EventBusHolder.get() as EventBus?)?.observeEvent(
            this, CommentLikeChangeEvent::class.java.name, Dispatchers.Main.immediate, false
        ) { commentLikeChangeEvent: CommentLikeChangeEvent ->
            if (commentLikeChangeEvent.newsId == newsId) {
                lifecycleScope.launch {
                    adapter.updateLike(commentLikeChangeEvent)
                }
            }
        }

        // Pull-to-refresh reloads from page 1.
        binding.swipeRefresh.setOnRefreshListener {
            loadComments(true)
        }

        binding.actionWrite.setDebouncedClickListener {
            commentWriter?.show(newsObjType, newsId)
        }

        // The first load is a refresh, so the view model starts at page 1 with hasMore set.
        loadComments(true)
    }

    // 根据列表是否为空切换空页面和列表
    private fun refreshEmptyView() {
        // With the keyboard flag set, the action is posted on the first refresh even when comments
        // exist.
        if (showSoftKeyboard && !initialScrollDone) {
            initialScrollDone = true
            binding.root.post(UiActionRunnable(this, 0))
        }
        if (adapter.itemCount == 0) {
            // The empty view is created on the first empty state and reused after that; clBottom
            // is brought to the front so the bottom bar stays drawn above it.
            if (emptyView == null) {
                emptyView = CommonEmptyView(this).apply {
                    setTipTxt(R.string.App_commet_notexist)
                }
                emptyView?.attachTo(binding.root)
                binding.clBottom.bringToFront()
            }
            emptyView?.isVisible = true
            binding.list.isVisible = false
            // An empty list posts the action once even without the keyboard flag.
            if (!initialScrollDone) {
                initialScrollDone = true
                binding.root.post(UiActionRunnable(this, 0))
            }
        } else {
            emptyView?.isVisible = false
            binding.list.isVisible = true
        }
    }

    /**
     * Hidden and deleted comments share this path: events for other news are ignored, and the
     * comment or reply is removed before the count drops by one.
     */
    private fun updateEmptyState(newsId: Long, commentId: Long, replyId: Long) {
        if (newsId == this.newsId) {
            lifecycleScope.launch {
                RemoveCommentTask(this@CommentListActivity, replyId, commentId).run()
                updateCommentCount(isOrder = false)
            }
        }
    }

    /** Shows or stops the refresh spinner of the list. */
    fun refreshComments(refreshing: Boolean) {
        binding.swipeRefresh.isRefreshing = refreshing
    }

    /**
     * Only one request runs at a time: isLoading is set before the coroutine starts, so calls made
     * while a request is pending do nothing. For example, at page 3 with hasMore true,
     * loadComments(false) asks for page 4, and a refresh always asks for page 1.
     */
    fun loadComments(refresh: Boolean) {
        if (newsId == -1L) return

        if (refresh) {
            binding.swipeRefresh.isRefreshing = true
            scrollListener.resetState()
        }
        // The values are copied into locals so the IO coroutine uses the values from the moment of
        // the call.
        val viewModel = viewModel
        val objType = newsObjType
        val id = newsId
        if (!viewModel.isLoading && (refresh || viewModel.hasMore)) {
            viewModel.isLoading = true
            if (refresh) {
                viewModel.page = 1
                viewModel.hasMore = true
            } else {
                viewModel.page++
            }
            // The API parameters are all strings, so the numbers are joined with an empty string.
            val params = HashMap<String, String>().apply {
                put(
                    "obj_type", "" + objType
                )
                put(
                    "news_id", "" + id
                )
                put("page_no", "" + viewModel.page)
            }
            // The request runs in viewModelScope on IO, and onCommentsLoaded gets the refresh flag
            // and the news id to apply the result.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                val request = UserApiHolder.request { it.getCommentList(params).await() }
                viewModel.onCommentsLoaded(refresh, id, request, params)
            }
        }
    }

    /**
     * With init set, value replaces the count; otherwise isOrder adds one and false subtracts one.
     */
    fun updateCommentCount(init: Boolean = false, isOrder: Boolean, value: Int = -1) {
        if (init) commentCount = value
        else if (isOrder) commentCount++
        else commentCount-- // 减少评论

        val event = CommentListActivityUpdateCommentCountEvent(newsId, commentCount)
        (EventBusHolder.get() as EventBus?)?.let {
            // Other screens receive the new count through this event, keyed by newsId.
            it.channel(false).post(CommentListActivityUpdateCommentCountEvent::class.java.name, event)
        }
        // A count of 0 shows only the singular label, 1 shows "1" with the singular label, and a
        // larger count such as 1500 is passed through NumberFormatUtils.format and shown with the
        // plural label.
        when (commentCount) {
            0 -> setToolbarTitle(getString(R.string.App_Comment_Commentstotle_Odd))
            1 -> setToolbarTitle("$commentCount ${getString(R.string.App_Comment_Commentstotle_Odd)}")
            else -> {
                setToolbarTitle(
                    "${NumberFormatUtils.format(commentCount)} ${getString(R.string.App_Comment_Commentstotle)}"
                )
            }
        }

        val objType = newsObjType
        val id = newsId
        val count = commentCount
        // The count is saved on IO through the view model, using values copied before launch.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.updateCommentCountInfo(objType, id, count)
        }
    }
}
