package com.talvodex.android.newstoday.deskwidget

import android.app.PendingIntent
import android.content.Context
import android.graphics.Bitmap
import android.widget.RemoteViews
import app.news.repository.NewsRepository
import com.bumptech.glide.Glide
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.News
import router.NewsRouter

/**
 * A news widget: the first unread news of the Today feed (title and source, and the cover when
 * the layout has one); a tap opens that news.
 */
abstract class NewsDeskWidget : BaseDeskWidget() {

    /** Whether the layout shows the news cover (iv_widget_cover). */
    open val showCover = false

    override suspend fun bind(context: Context, views: RemoteViews) {
        val news = NewsRepository(NewsDb.getInstance(context)).getNewsList(false).firstOrNull() ?: return
        views.setTextViewText(R.id.tv_widget_title, news.title)
        views.setTextViewText(R.id.tv_widget_media, news.mediaName)
        if (showCover) {
            loadCover(context, news)?.let { views.setImageViewBitmap(R.id.iv_widget_cover, it) }
        }
        val intent = NewsRouter.newsIntent(context, news.id, news.newsId, "DeskWidget")
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(
                context, layoutId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
    }

    private fun loadCover(context: Context, news: News): Bitmap? {
        if (!news.hasCover()) return null
        return try {
            Glide.with(context.applicationContext).asBitmap().load(news.orgImgUrl)
                .submit(COVER_WIDTH, COVER_HEIGHT).get()
        } catch (e: Exception) {
            e.toString()
            null
        }
    }

    companion object {
        private const val COVER_WIDTH = 320
        private const val COVER_HEIGHT = 180
    }
}

/** 4x2 news widget: title, source and cover. */
class BigNewsDeskWidget : NewsDeskWidget() {
    override val layoutId = R.layout.widget_big_news
    override val showCover = true
}

/** 4x1 news widget: title and source. */
class LongNewsDeskWidget : NewsDeskWidget() {
    override val layoutId = R.layout.widget_long_news
}

/** 2x2 news widget: title and source. */
class MinNewsDeskWidget : NewsDeskWidget() {
    override val layoutId = R.layout.widget_min_news
}
