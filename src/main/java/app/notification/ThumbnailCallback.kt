package app.notification

import android.graphics.Bitmap
import com.talvodex.android.newstoday.model.News

/** Hands the loaded thumbnail on; when it failed to load, the news image is tried instead. */
class ThumbnailCallback(
    private val callback: (Bitmap?) -> Unit,
    private val news: News
) : (Bitmap?) -> Unit {
    override fun invoke(bitmap: Bitmap?) {
        if (bitmap != null) {
            callback(bitmap)
        } else {
            NotificationHelper.loadNewsImage(news, 94.0f, 64.0f, callback)
        }
    }
}
