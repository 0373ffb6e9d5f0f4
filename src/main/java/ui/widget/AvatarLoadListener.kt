/*
 * Glide listener that shows a text fallback on an AvatarView. On failure the avatar text becomes
 * the first character of the trimmed text, and on success it is cleared. Both methods return
 * false, so Glide still goes on to update the target itself.
 */
package ui.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.widget.AvatarView

class AvatarLoadListener(
    private val text: String,
    private val avatarView: AvatarView
) : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Blank text leaves the avatar text unchanged; for example, "  bob " becomes "b".
        if (text.trim().isNotEmpty()) {
            avatarView.binding.avatarText.text = text.trim().subSequence(0, 1).toString()
        }
        return false
    }

    override fun onResourceReady(
        resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean
    ): Boolean {
        avatarView.binding.avatarText.text = ""
        return false
    }
}
