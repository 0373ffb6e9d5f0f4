/*
 * Glide listener for a notice avatar. When the notice has a user name, a failed load shows the
 * name text over the avatar and a successful load clears it.
 */
package app.notice.holder

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.model.Notice

class AvatarLoadListener(private val notice: Notice, private val holder: NoticeHolder) :
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>?,
        isFirstResource: Boolean
    ): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = notice.nameAsAvatar
        }
        // Returning false lets Glide still apply its error handling to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable?,
        model: Any?,
        target: Target<Drawable>?,
        dataSource: DataSource?,
        isFirstResource: Boolean
    ): Boolean {
        if (notice.hasUserName()) {
            holder.binding.avatarName.text = ""
        }
        // Returning false lets Glide set the loaded drawable on the target itself.
        return false
    }

}
