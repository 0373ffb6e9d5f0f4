package com.talvodex.android.newstoday.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.init.ImageLoader
import com.bumptech.glide.request.RequestListener
import com.talvodex.android.newstoday.model.News

/**
 * The small source icon shown beside a story's source name (its media's icon).
 */
class NewsAvatarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    /**
     * Loads the icon of news's source. placeholder shows while it loads (none when null);
     * listener, when given, is told how the load ended.
     */
    fun bindNews(news: News, placeholder: Drawable?, listener: RequestListener<Drawable>?) {
        ImageLoader.with(this).load(news.showMediaUrl)
            .placeholder(placeholder)
            .listener(listener)
            .into(this)
    }
}
