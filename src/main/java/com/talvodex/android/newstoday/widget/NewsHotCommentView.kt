package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.detail.cover.dpToPx
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import ui.widget.HotCommentClickHandler
import ui.widget.OpenCommentListHandler

/**
 * The hot comment under a news row: "user: comment" of the bound news, hidden when the news has
 * none. A tap calls onCommentClick.
 */
class NewsHotCommentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var news: News? = null

    /** Shown on the article page itself (the comment list then opens without the article). */
    var isDetailMode = false
    var onCommentClick: ((View) -> Unit)? = OpenCommentListHandler(this, context)

    private val commentText = TextView(context)

    init {
        orientation = VERTICAL
        commentText.maxLines = 2
        commentText.setTextColor(ContextCompat.getColor(context, R.color.t2))
        val padding = 8.dpToPx().toInt()
        commentText.setPadding(padding, padding, padding, padding)
        addView(commentText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        setOnClickListener(HotCommentClickHandler(this))
        visibility = View.GONE
    }

    /** Shows the hot comment of news; a tap then calls onClick. */
    fun bindComment(news: News, onClick: (View) -> Unit) {
        this.news = news
        onCommentClick = onClick
        val hot = news.hotCommentFromJson
        if (hot == null || hot.content.isNullOrEmpty()) {
            visibility = View.GONE
        } else {
            commentText.text = "${hot.userName}: ${hot.content}"
            visibility = View.VISIBLE
        }
    }
}
