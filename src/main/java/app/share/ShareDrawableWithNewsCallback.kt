/*
 * Wraps a drawable callback so each delivered drawable is posted to the activity's handler. It is
 * posted as a NewsDetailHolder built from the drawable, the callback, the activity and the
 * nullable news.
 */
package app.share

import android.graphics.drawable.Drawable
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareDrawableWithNewsCallback(
    private val activity: ShareAppActivity,
    private val callback: (Drawable) -> Unit,
    private val news: News?
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        ShareAppActivity.getHandler(activity).post(NewsDetailHolder(drawable, callback, activity, news))
    }
}
