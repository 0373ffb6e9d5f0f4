package com.talvodex.android.newstoday.widget

import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.openShareActivity
import app.news.api.UserApiHolder
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.core.eventbus.LikeShareEvent
import com.talvodex.android.newstoday.core.eventbus.NoInterestedEvent
import com.talvodex.android.newstoday.model.News
import databinding.LikeShareViewBinding
import eventbus.postEvent
import kotlinx.coroutines.launch
import newsdetail.NewsDetailViewModel
import ui.widget.CommentClickAction
import ui.widget.HideLikeShareAction
import ui.widget.PopupDismissListener

/**
 * The like / comment / favour / share row of a news item: on the detail page's bottom bar and
 * under the article's last paragraph. A like is counted on the news, announced on the bus, stored
 * through the repository and sent to the server.
 */
class LikeShareView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    /** Told after the reader liked or unliked the bound news. */
    interface Listener {
        fun onLiked(news: News)
    }

    /** Told, with the news, whenever its like state changed through this view. */
    interface OnLikeChangeListener {
        fun onLikeChanged(news: News)
    }

    var news: News? = null
    var listener: Listener? = null
    var onLikeChangeListener: OnLikeChangeListener? = null
    var style = 0
    var isFavor = false
    var showShare = true
        set(value) {
            field = value
            actionBinding?.actionShare?.visibility = if (value) View.VISIBLE else View.GONE
        }
    var popupWindow: PopupWindow? = null

    val actionBinding: LikeShareViewBinding? =
        LikeShareViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
        actionBinding?.let { b ->
            b.commentsEntry.setOnClickListener(CommentClickAction(this))
            b.actionLike.setOnClickListener { toggleLike() }
            b.actionShare.setOnClickListener { share() }
            b.actionFavor.setOnClickListener { toggleFavor() }
        }
    }

    /** Binds the news; style 2 is the row under the article. */
    fun bind(news: News, listener: Listener? = null, style: Int = 0) {
        this.news = news
        this.listener = listener
        this.style = style
        updateNews(news)
    }

    /**
     * Binds the news of a list row (e.g. an election discussion): the comment entry shows only
     * when allowComment, and a tap on it calls onComment.
     */
    fun bindActions(news: News, allowComment: Boolean, onComment: (View) -> Unit) {
        bind(news)
        actionBinding?.commentsEntry?.visibility = if (allowComment) View.VISIBLE else View.GONE
        actionBinding?.commentsEntry?.setOnClickListener(onComment)
    }

    /** Redraws the counts and states of news (which becomes the bound news). */
    fun updateNews(news: News) {
        this.news = news
        val b = actionBinding ?: return
        b.actionLike.isSelected = news.isLiked == 1
        b.actionLike.text = countText(news.showLikeCount)
        b.actionShare.text = countText(news.shareCount)
        b.actionShare.visibility = if (showShare) View.VISIBLE else View.GONE
        setCommentCount(news.showCommentCount)
        val hot = news.hotComment
        if (style == 2 && hot != null && !hot.content.isNullOrEmpty()) {
            b.godComment.text = hot.content
            b.godCommentContainer.visibility = View.VISIBLE
        } else {
            b.godCommentContainer.visibility = View.GONE
        }
    }

    fun setCommentCount(count: Int) {
        val b = actionBinding ?: return
        b.commentsEntry.text = if (count > 0) {
            context.getString(R.string.App_Comment_Total, count.toString())
        } else {
            context.getString(R.string.App_Comment)
        }
    }

    fun setFavorState(favor: Boolean) {
        isFavor = favor
        actionBinding?.actionFavor?.setImageResource(
            if (favor) R.drawable.icon_collection else R.drawable.icon_collection_line
        )
    }

    /** Points the reader at the like button (a hint above it). */
    fun showLikeHint() {
        setPopupVisible(true)
    }

    fun setPopupVisible(visible: Boolean) {
        if (visible) {
            val anchor = actionBinding?.actionLike ?: return
            if (popupWindow?.isShowing == true || anchor.windowToken == null) return
            val hint = TextView(context).apply {
                text = context.getString(R.string.App_Like)
                setTextColor(ContextCompat.getColor(context, R.color.c1))
                setBackgroundColor(ContextCompat.getColor(context, R.color.c5))
                setPadding(24, 12, 24, 12)
                setOnClickListener(HideLikeShareAction(this@LikeShareView))
            }
            popupWindow = PopupWindow(hint, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                isOutsideTouchable = true
                showAsDropDown(anchor, 0, -anchor.height * 2, Gravity.CENTER_HORIZONTAL)
            }
        } else {
            val content = popupWindow?.contentView ?: return
            content.animate().alpha(0f).setDuration(200L).setListener(PopupDismissListener(this)).start()
        }
    }

    private fun toggleLike() {
        val news = news ?: return
        AnalyticsTracker.logEvent("Like_Click")
        if (news.isLiked == 1) {
            news.likeCountAdd(-1)
            news.isLiked = 0
        } else {
            news.likeCountAdd(1)
            news.isLiked = 1
        }
        setPopupVisible(false)
        updateNews(news)
        notifyNewsChanged(news, true)
        persistNews(news)
        listener?.onLiked(news)
        onLikeChangeListener?.onLikeChanged(news)
    }

    private fun share() {
        val news = news ?: return
        if (!news.canShare()) return
        openShareActivity(context, news)
    }

    private fun toggleFavor() {
        val news = news ?: return
        val activity = findActivity(context) ?: return
        handleBookmark(activity, news, isFavor)
        setFavorState(!isFavor)
    }

    private fun countText(count: Int): String = if (count > 0) count.toString() else ""

    companion object {

        /** Tells every view and list showing news that its counts changed. */
        @JvmStatic
        fun notifyNewsChanged(news: News, isFromViewSelf: Boolean) {
            postEvent(LikeShareEvent(news, isFromViewSelf))
        }

        /** Stores the like, share and read counts of news and sends its like state to the server. */
        @JvmStatic
        fun persistNews(news: News) {
            AppDispatchers.appScope.launch {
                NewsDetailLauncher.newsRepository.updateNewsLikeShareRead(news)
                UserApiHolder.request {
                    likeNews(
                        hashMapOf(
                            "news_id" to news.newsId.toString(),
                            "obj_type" to news.objType.toString(),
                            "is_like" to news.isLiked.toString()
                        )
                    )
                }
            }
        }

        /** Favours news (isFavor false) or takes the favour back (isFavor true). */
        @JvmStatic
        fun handleBookmark(activity: FragmentActivity, news: News, isFavor: Boolean) {
            ViewModelProvider(activity)[NewsDetailViewModel::class.java]
                .favorNews(news.newsId, news.mediaId, news.objType, isFavor)
        }

        /** Tells the server the reader does not want news like this, and the lists to drop it. */
        @JvmStatic
        fun sendUninterest(news: News) {
            postEvent(NoInterestedEvent(news.newsId))
            AppDispatchers.appScope.launch {
                UserApiHolder.request {
                    markUninterested(
                        hashMapOf(
                            "news_id" to news.newsId.toString(),
                            "obj_type" to news.objType.toString()
                        )
                    )
                }
            }
        }

        /** Reports news as untrue. */
        @JvmStatic
        fun sendFakeNews(news: News) {
            AppDispatchers.appScope.launch {
                reportFakeNews(news)
            }
        }

        @JvmStatic
        fun openNews(context: Context, news: News, reportOpen: Boolean) {
            val activity = findActivity(context) ?: return
            NewsDetailLauncher.startDetailActivity(
                activity, news.id, news.newsId, null, null, "NewsList",
                reportOpenNewsEvent = reportOpen
            )
        }

        @JvmStatic
        fun findFragmentManager(context: Context?): FragmentManager? =
            findActivity(context)?.supportFragmentManager

        private fun findActivity(context: Context?): FragmentActivity? {
            var ctx = context
            while (ctx != null) {
                if (ctx is FragmentActivity) return ctx
                ctx = (ctx as? ContextWrapper)?.baseContext
            }
            return null
        }
    }
}
