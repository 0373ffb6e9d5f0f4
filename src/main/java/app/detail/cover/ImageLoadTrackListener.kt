/*
 * Glide listener that times one news item's image load. Both outcomes pass the start time and the
 * news id under "common" to the shared tracking functions, so time stored by an earlier failed
 * cover load for that id is added in. Returning false lets Glide still update the target.
 */
package app.detail.cover

import android.graphics.drawable.Drawable

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.model.News

// 图片加载时长埋点
class ImageLoadTrackListener(val trackerStartTime: Long, val news: News) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        trackImageLoad(trackerStartTime, false, news.id, "common", true)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        trackImageLoadFailure(trackerStartTime, news.id, "common", true)
        return false
    }

}
