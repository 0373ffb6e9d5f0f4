package com.talvodex.android.newstoday.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.detail.cover.dpToPx
import app.detail.cover.setDebouncedClickListener
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

/**
 * The top row of a reader's post in a list: the author's picture and name, and a menu button
 * (shown on request) that offers to delete the reader's own post or opens someone else's.
 */
class NewListItemTopView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    var news: News? = null

    val avatar = ImageView(context)
    val name = TextView(context)
    val menu = ImageView(context)

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val size = 32.dpToPx().toInt()
        addView(avatar, LayoutParams(size, size))
        name.maxLines = 1
        name.ellipsize = TextUtils.TruncateAt.END
        name.setPadding(8.dpToPx().toInt(), 0, 8.dpToPx().toInt(), 0)
        addView(name, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        menu.setImageResource(R.drawable.icon_more)
        addView(menu, LayoutParams(24.dpToPx().toInt(), 24.dpToPx().toInt()))
        menu.setDebouncedClickListener(ReportClickListener(this, context))
    }

    /** Shows the author of news; the menu button only when showMenu. */
    fun showNews(news: News, showMenu: Boolean) {
        this.news = news
        val author = news.realElectionContent?.author ?: news.realPostContent?.author
        name.text = if (author.isNullOrEmpty()) news.author else author
        if (news.mediaIconUrl.isNullOrEmpty()) {
            Glide.with(avatar).clear(avatar)
            avatar.setImageResource(R.drawable.small_news_user_content)
        } else {
            Glide.with(avatar).load(news.mediaIconUrl).circleCrop().into(avatar)
        }
        menu.visibility = if (showMenu) View.VISIBLE else View.GONE
    }
}
