package app.detail.cover

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.engine.GlideException
import com.talvodex.android.newstoday.model.News

// 图片加载时长埋点
class ImageLoadTrackListener(val trackerStartTime: Long, val news: News) : v7.h_2<Drawable> {
    /**
     * Records this load's total time under news.id, merging any stored earlier attempt.
     */
    override fun a(resource: Drawable?): Boolean {
        trackImageLoad(trackerStartTime, false, news.id, "common", true)
        return true
    }

    /**
     * Records a failure event for news.id, adding any stored earlier duration.
     */
    override fun e(e: GlideException?): Boolean {
        trackImageLoadFailure(trackerStartTime, news.id, "common", true)
        return true
    }

}
