/*
 * Forwards a failed Glide image load to HotCommentNewsPushActivity.onImageLoadFailed with the
 * position and URL fixed at construction, and leaves successful loads to Glide.
 */
package app.push.click

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.ui.push.HotCommentNewsPushActivity

class LoadFailedRetryListener(
    val activity: HotCommentNewsPushActivity,
    val position: Int,
    val imageUrl: String
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        activity.onImageLoadFailed(position, imageUrl)
        // Returning true marks the failure handled, so Glide does not apply an error drawable to
        // the target.
        return true
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        // False lets Glide set the drawable on the target as usual.
        return false
    }
}
