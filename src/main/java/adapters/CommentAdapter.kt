/*
 * Keeps the comment screen's rows in one list, items, and builds their views in code. Server pages
 * arrive through onLoadResult, and the reader's own writes through addComment and addReply. Like
 * changes arrive through updateLike, and reply pages through loadReplies when a "more" row is
 * tapped. Every structural change goes through submitItems, which rebinds all rows and then runs
 * onChanged; a like only rebinds the rows it touches. replyPages holds the reply paging per
 * comment, and each refresh resets it.
 */
package adapters

import android.annotation.SuppressLint
import android.text.SpannableString
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.DateHelper
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.CommentLikeChangeEvent
import com.talvodex.android.newstoday.model.CommentModel
import com.talvodex.android.newstoday.network.rsp.comment.Comment
import com.talvodex.android.newstoday.network.rsp.comment.ReplyComment
import commentlist.CommentLoadResult
import commentlist.CommentWriter
import kotlinx.coroutines.launch
import ui.dialog.DelCommentDialog
import ui.dialog.ReportCommentDialog
import ui.widget.CommentItemView

/**
 * The rows of CommentListActivity: each comment, the replies opened under it, a "more replies"
 * row while a comment has replies not shown yet, and an end row once the last page is in.
 * onChanged runs after every change of the rows (the activity then shows or hides its empty
 * view).
 */
class CommentAdapter(
    private val objType: Int,
    private val onChanged: () -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The rows in display order. The methods below change this list in place and then pass it back
     * to submitItems.
     */
    val items = ArrayList<CommentModel>()

    /** The reply pages already loaded per comment id. */
    private val replyPages = HashMap<Long, Int>()

    @SuppressLint("NotifyDataSetChanged")
    fun submitItems(list: List<CommentModel>) {
        // addComment, addReply and loadReplies pass items itself; clearing it would then empty the
        // source, so the list is only copied when a different one is passed.
        if (list !== items) {
            items.clear()
            items.addAll(list)
        }
        notifyDataSetChanged()
        onChanged()
    }

    /** A refresh replaces the rows; a further page is added below. A failed refresh keeps them. */
    fun onLoadResult(result: CommentLoadResult) {
        // A failed refresh with rows already showing keeps them. With no rows, it falls through
        // and the list is rebuilt from the result.
        if (!result.success && result.refresh && items.isNotEmpty()) {
            onChanged()
            return
        }
        val rows = ArrayList<CommentModel>()
        if (!result.refresh) {
            // A further page keeps the current rows but drops the end row, which is added back
            // below only if this page is the last.
            items.filterTo(rows) { it !is CommentModel.CommentNoMoreHint }
        } else {
            // A refresh restarts reply paging, so the next "more" tap asks for page 1 again.
            replyPages.clear()
        }
        for (comment in result.comments) {
            // A comment already present, from an earlier page or earlier in this one, is skipped,
            // so overlapping pages show it once.
            if (rows.any { it is CommentModel.CommentMain && it.comment.id == comment.id }) continue
            rows.add(CommentModel.CommentMain(comment))
            // Only comments with replies get a "more" row. For example, A with 2 replies and B
            // with none give Main A, More A, Main B.
            if (comment.replyCount > 0) rows.add(CommentModel.CommentMoreHint(comment))
        }
        // The end row needs a successful last page and at least one row, so an empty list shows no
        // end row.
        if (result.success && !result.hasMore && rows.isNotEmpty()) {
            rows.add(CommentModel.CommentNoMoreHint())
        }
        submitItems(rows)
    }

    /** A comment just written goes on top. */
    fun addComment(comment: Comment) {
        if (items.any { it is CommentModel.CommentMain && it.comment.id == comment.id }) return
        items.add(0, CommentModel.CommentMain(comment))
        submitItems(items)
    }

    /** A reply just written goes under its comment, after the replies shown there. */
    fun addReply(reply: ReplyComment) {
        val mainIndex = items.indexOfFirst {
            it is CommentModel.CommentMain && it.comment.id == reply.commentId
        }
        // A reply to a comment that is not among the rows is dropped.
        if (mainIndex < 0) return
        val main = items[mainIndex] as CommentModel.CommentMain
        // This keeps the "more" row's count right. With 5 replies and 2 shown it reads 3; after
        // this reply there are 6 replies and 3 shown, so it still reads 3.
        main.comment.replyCount += 1
        var at = mainIndex + 1
        // Steps past the replies right after the comment, so the new reply lands before the "more"
        // row. In Main A, Reply, More A, the insert goes at index 2.
        while (at < items.size && items[at] is CommentModel.CommentSecondary) at++
        items.add(at, CommentModel.CommentSecondary(reply))
        submitItems(items)
    }

    /** Shows a like changed elsewhere (another screen or this list's own tap, already shown). */
    fun updateLike(event: CommentLikeChangeEvent) {
        // Only rows whose isLike differs are changed, so an event that is already shown raises no
        // count a second time.
        val like = if (event.isLike) 1 else 0
        items.forEachIndexed { index, model ->
            when {
                // A replyId of 0 addresses a main comment; any other value addresses the reply
                // with that id.
                event.replyId == 0L && model is CommentModel.CommentMain &&
                        model.comment.id == event.commentId && model.comment.isLike != like -> {
                    model.comment.isLike = like
                    model.comment.likeCount = maxOf(0, model.comment.likeCount + if (event.isLike) 1 else -1)
                    notifyItemChanged(index)
                }

                event.replyId != 0L && model is CommentModel.CommentSecondary &&
                        model.comment.id == event.replyId && model.comment.isLike != like -> {
                    model.comment.isLike = like
                    model.comment.likeCount = maxOf(0, model.comment.likeCount + if (event.isLike) 1 else -1)
                    notifyItemChanged(index)
                }
            }
        }
    }

    override fun getItemCount(): Int = items.size

    /**
     * This when has no else branch, so these four cases cover every CommentModel kind. Each type
     * must match the holder built in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CommentModel.CommentMain -> TYPE_MAIN
        is CommentModel.CommentSecondary -> TYPE_REPLY
        is CommentModel.CommentMoreHint -> TYPE_MORE
        is CommentModel.CommentNoMoreHint -> TYPE_END
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        return when (viewType) {
            // Comments and replies share one layout, a header line over the item view. Replies
            // only differ in a 44 dp start inset instead of 16 dp.
            TYPE_MAIN, TYPE_REPLY -> {
                val row = ConstraintLayout(context)
                row.layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val indent = if (viewType == TYPE_REPLY) 44.dpToPx().toInt() else 16.dpToPx().toInt()
                row.setPadding(indent, 12.dpToPx().toInt(), 16.dpToPx().toInt(), 4.dpToPx().toInt())
                val header = TextView(context).apply {
                    // A generated id lets the item view be constrained below this header.
                    id = View.generateViewId()
                    setTextColor(ContextCompat.getColor(context, R.color.t3))
                    textSize = 13f
                }
                row.addView(header, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
                // bindComment and bindReply cast item back to these classes, so the class chosen
                // here must match the row kind.
                val item: CommentItemView =
                    if (viewType == TYPE_MAIN) CommentMainView(context) else ReplyItemView(context)
                item.id = View.generateViewId()
                row.addView(item, ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_CONSTRAINT, ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    topToBottom = header.id
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                })
                CommentHolder(row, header, item)
            }

            else -> {
                val text = TextView(context).apply {
                    layoutParams = RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    gravity = Gravity.CENTER_VERTICAL
                    // The "more" row takes the reply inset, so it lines up with the replies above
                    // it.
                    val start = if (viewType == TYPE_MORE) 44.dpToPx().toInt() else 16.dpToPx().toInt()
                    setPadding(start, 6.dpToPx().toInt(), 16.dpToPx().toInt(), 6.dpToPx().toInt())
                    setTextColor(ContextCompat.getColor(context, R.color.t6))
                    textSize = 13f
                }
                HintHolder(text)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val model = items[position]) {
            is CommentModel.CommentMain -> bindComment(holder as CommentHolder, model.comment)
            is CommentModel.CommentSecondary -> bindReply(holder as CommentHolder, model.comment)
            is CommentModel.CommentMoreHint -> {
                val text = (holder as HintHolder).text
                // The shown replies are counted on every bind, so the number stays right after
                // addReply or loadReplies. For example, replyCount 5 with 2 shown displays 3.
                val shown = items.count {
                    it is CommentModel.CommentSecondary && it.comment.commentId == model.comment.id
                }
                val left = model.comment.replyCount - shown
                // With nothing left, the row is hidden but stays in items.
                text.visibility = if (left > 0) View.VISIBLE else View.GONE
                text.text = text.context.getString(R.string.App_Comment_Total, left.toString())
                text.setDebouncedClickListener { loadReplies(text, model.comment) }
            }

            is CommentModel.CommentNoMoreHint -> {
                (holder as HintHolder).text.text = ""
            }
        }
    }

    private fun bindComment(holder: CommentHolder, comment: Comment) {
        holder.header.text = header(comment.userName, comment.userCityShow, comment.createTime)
        val view = holder.item as CommentMainView
        view.comment = comment
        view.objType = objType
        view.setContentData(SpannableString(comment.content))
        view.onActionComment = {
            val activity = view.context as? FragmentActivity
            if (activity != null) {
                CommentWriter(activity, 2).show(
                    objType, comment.newId, commentId = comment.id, replyName = comment.userName,
                    replyUserId = comment.userId, replyContent = comment.content
                )
            }
        }
        view.onActionMenu = {
            openMenu(view, comment.newId, comment.id, 0L, comment.userId)
        }
    }

    private fun bindReply(holder: CommentHolder, reply: ReplyComment) {
        // A reply addressed to someone shows "writer > addressee"; otherwise only the writer's
        // name.
        val name = if (reply.replyUserName.isNotEmpty()) {
            "${reply.userName} > ${reply.replyUserName}"
        } else {
            reply.userName
        }
        holder.header.text = header(name, reply.userCityShow, reply.createTime)
        val view = holder.item as ReplyItemView
        view.reply = reply
        view.objType = objType
        view.setContentData(SpannableString(reply.content))
        view.onActionComment = {
            val activity = view.context as? FragmentActivity
            if (activity != null) {
                // commentId names the parent comment and replyId names this reply.
                CommentWriter(activity, 2).show(
                    objType, reply.newId, commentId = reply.commentId, replyId = reply.id,
                    replyName = reply.userName, replyUserId = reply.userId, replyContent = reply.content
                )
            }
        }
        view.onActionMenu = {
            openMenu(view, reply.newId, reply.commentId, reply.id, reply.userId)
        }
    }

    private fun header(name: String, city: String, time: Long): String {
        val parts = ArrayList<String>()
        if (name.isNotEmpty()) parts.add(name)
        if (city.isNotEmpty()) parts.add(city)
        // Empty parts and a time of 0 or less are left out. A comment with only a name shows just
        // the name; one with all three shows name · city · date.
        if (time > 0) parts.add(DateHelper.formatDateTime(time))
        return parts.joinToString(" · ")
    }

    /** The reader's own comment can be deleted; any other can be reported or hidden. */
    private fun openMenu(view: View, newsId: Long, commentId: Long, replyId: Long, userId: Long) {
        val activity = view.context as? FragmentActivity ?: return
        // With no signed-in user, the comparison fails and the report dialog opens. A userId of 0
        // never counts as the reader's own.
        val own = userId != 0L && userId == UserSession.getUser()?.id
        if (own) {
            DelCommentDialog(objType, newsId, commentId, replyId).show(activity.supportFragmentManager)
        } else {
            ReportCommentDialog(objType, commentId, newsId, userId, replyId).show(activity.supportFragmentManager)
        }
    }

    /** Loads the next page of a comment's replies and shows them above its "more" row. */
    private fun loadReplies(anchor: View, comment: Comment) {
        val activity = anchor.context as? FragmentActivity ?: return
        // Pages start at 1, and the stored page only advances on success, so after a failed
        // request the next tap asks for the same page.
        val page = (replyPages[comment.id] ?: 0) + 1
        val params = hashMapOf(
            "obj_type" to objType.toString(),
            "news_id" to comment.newId.toString(),
            "comment_id" to comment.id.toString(),
            "page_no" to page.toString()
        )
        // Runs in the activity's lifecycleScope, so the request is cancelled once the activity is
        // destroyed.
        activity.lifecycleScope.launch {
            val (response, error) = UserApiHolder.request { getReplyList(params) }
            // Errors and non-zero codes leave both the rows and the paging unchanged.
            if (error != null || response == null || response.code != 0) return@launch
            val replies = response.data?.list.orEmpty()
            replyPages[comment.id] = page
            // The "more" row is looked up after the response, since the rows may have changed
            // meanwhile. If a refresh removed it, the replies are dropped.
            val hintIndex = items.indexOfFirst {
                it is CommentModel.CommentMoreHint && it.comment.id == comment.id
            }
            if (hintIndex < 0) return@launch
            val shownIds = items.mapNotNull {
                (it as? CommentModel.CommentSecondary)?.comment?.takeIf { r -> r.commentId == comment.id }?.id
            }.toSet()
            // Replies already shown, such as ones the reader just wrote through addReply, are left
            // out, so none appears twice.
            val fresh = replies.filter { it.id !in shownIds }.map { CommentModel.CommentSecondary(it) }
            // Inserting at the hint's index puts the new replies above the "more" row, after those
            // loaded before.
            items.addAll(hintIndex, fresh)
            // For example, replyCount 5 with 3 shown and an empty page: replyCount becomes 3, left
            // becomes 0, and the "more" row hides.
            if (replies.isEmpty()) {
                // The server has no more: the count it gave is what is shown.
                comment.replyCount = items.count {
                    it is CommentModel.CommentSecondary && it.comment.commentId == comment.id
                }
            }
            submitItems(items)
        }
    }

    /**
     * Holds the header line and the item view; the bind methods cast item to its concrete class.
     */
    class CommentHolder(view: View, val header: TextView, val item: CommentItemView) :
        RecyclerView.ViewHolder(view)

    class HintHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    companion object {
        /**
         * getItemViewType and onCreateViewHolder must use the same mapping of these ids.
         */
        private const val TYPE_MAIN = 0
        private const val TYPE_REPLY = 1
        private const val TYPE_MORE = 2
        private const val TYPE_END = 3
    }
}
