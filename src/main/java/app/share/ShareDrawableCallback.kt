/*
 * Wraps a drawable callback so that each drawable is handed to it through a post on the activity's
 * handler, not run directly on the caller's thread.
 */
package app.share

import android.graphics.drawable.Drawable
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareDrawableCallback(
    private val activity: ShareAppActivity,
    private val callback: (Drawable) -> Unit
) : (Drawable) -> Unit {
    override fun invoke(drawable: Drawable) {
        ShareAppActivity.getHandler(activity).post { callback.invoke(drawable) }
    }
}
