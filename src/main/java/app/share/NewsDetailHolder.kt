package app.share

import android.graphics.drawable.Drawable
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

/**
 * Hands a loaded news drawable to its callback; posted on the share screen's handler. news is the
 * story the drawable was loaded for (null when not known).
 */
class NewsDetailHolder(
    private val drawable: Drawable,
    private val callback: (Drawable) -> Unit,
    private val activity: ShareAppActivity,
    private val news: News?,
) : Runnable {
    override fun run() {
        callback(drawable)
    }
}
