/*
 * Reads the object type, story id and comment id from the intent, then asks the server for replies
 * by page number, starting at 1. A scroll listener asks for the next page, and the swipe-refresh
 * spinner shows while a request is in flight. Each answer becomes secondary comment rows: a
 * refresh replaces the list, and a later page is appended to it. The loading and hasMore flags
 * keep requests from overlapping or running past the end. On back, the result carries the story id
 * and whether the list is empty.
 */
package com.talvodex.android.newstoday.ui.comment

import adapters.CommentAdapter
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.city.LoadMoreScrollListener
import app.news.api.UserApiHolder
import app.ui.click.BaseBindingActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CommentModel
import databinding.ActivityCommentListBinding
import kotlinx.coroutines.launch
import app.comment.ResultRefreshListener

/**
 * The replies to one comment (opened from a message about a reply), oldest first, page by page.
 * When it is left, the caller learns the story's id and whether any reply was there
 * (result_key_news_id, result_key_is_empty), as the comment list tells it.
 */
class RepliesListActivity : BaseBindingActivity<ActivityCommentListBinding>() {

    companion object {
        fun createIntent(
            context: Context,
            objType: Int,
            newsId: Long,
            commentId: Long,
            fromNotice: Boolean
        ): Intent {
            val intent = Intent(context, RepliesListActivity::class.java)
            // Starting an activity from a context that is not an activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("extra_key_news_obj_type", objType)
            intent.putExtra("extra_key_news_id", newsId)
            intent.putExtra("extra_key_comment_id", commentId)
            intent.putExtra("extra_key_from_notice", fromNotice)
            return intent
        }
    }

    private var objType = 0
    private var newsId = 0L
    private var commentId = 0L
    /**
     * The number of the last page that loaded; 0 before the first one.
     */
    private var page = 0
    private var hasMore = true
    private var loading = false

    /**
     * Created lazily, on its first use in init (the list's adapter line), which runs after objType
     * has been read from the intent, so the adapter gets the real type.
     */
    private val adapter by lazy { CommentAdapter(objType) {} }

    /**
     * The listener calls loadReplies(false) to ask for the next page; resetState clears its state
     * once, when it is created.
     */
    private val scrollListener by lazy {
        LoadMoreScrollListener("replies", { loadReplies(false) }, null).apply { resetState() }
    }

    override fun createBinding(parent: ViewGroup?): ActivityCommentListBinding {
        return ActivityCommentListBinding.inflate(layoutInflater, parent, false)
    }

    override fun init() {
        objType = intent.getIntExtra("extra_key_news_obj_type", 0)
        newsId = intent.getLongExtra("extra_key_news_id", 0L)
        commentId = intent.getLongExtra("extra_key_comment_id", 0L)
        setToolbarTitle(getString(R.string.App_Comment))
        mToolbarBinding.actionRightMainMenu.isVisible = false
        binding.clBottom.isVisible = false
        binding.swipeRefresh.setColorSchemeColors(ContextCompat.getColor(this, R.color.c5))
        binding.swipeRefresh.setOnRefreshListener(ResultRefreshListener(this, 0))
        // No item animations run when submitItems swaps the rows.
        binding.list.itemAnimator = null
        binding.list.addOnScrollListener(scrollListener)
        binding.list.adapter = adapter
    }

    override fun loadData() {
        loadReplies(true)
    }

    fun loadReplies(refresh: Boolean) {
        // A refresh runs even when hasMore is false, but never while a request is in flight; a
        // load-more stops once the end is reached.
        if (loading || (!refresh && !hasMore)) {
            return
        }
        loading = true
        binding.swipeRefresh.isRefreshing = true
        // For example, after page 2 has loaded, a load-more asks for page 3, while a refresh
        // always asks for page 1.
        val next = if (refresh) 1 else page + 1
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to newsId.toString(),
            "comment_id" to commentId.toString(),
            "page_no" to next.toString()
        )
        lifecycleScope.launch {
            val (response, error) = UserApiHolder.request { getReplyList(params) }
            // Cleared before the result is checked, so a failed request does not block the next
            // one.
            loading = false
            binding.swipeRefresh.isRefreshing = false
            // A failed load-more leaves page, hasMore and the rows as they were, so scrolling
            // again retries the same page.
            if (error != null || response == null || response.code != 0) {
                if (refresh) {
                    // The comment is gone (or the list could not be had): nothing is shown.
                    hasMore = false
                    adapter.submitItems(emptyList())
                }
                return@launch
            }
            val replies = response.data?.list.orEmpty()
            page = next
            // For example, 10 replies with nextPage 3 give true; an empty list, or a nextPage of 0
            // or null, gives false.
            hasMore = replies.isNotEmpty() && (response.data?.nextPage ?: 0) > 0
            // A new list starts from the current rows, and the page is appended after them, so the
            // oldest replies stay on top.
            val rows = if (refresh) ArrayList<CommentModel>() else ArrayList(adapter.items)
            replies.mapTo(rows) { CommentModel.CommentSecondary(it) }
            adapter.submitItems(rows)
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        val data = Intent()
        data.putExtra("result_key_news_id", newsId)
        // Taken from the rows shown at the moment the screen is left.
        data.putExtra("result_key_is_empty", adapter.items.isEmpty())
        setResult(RESULT_OK, data)
        super.onBackPressed()
    }
}
