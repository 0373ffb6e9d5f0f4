package ui.widget

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.GlideException
import com.talvodex.android.newstoday.widget.AvatarView
import v7.h_2

class AvatarLoadListener(
    private val text: String,
    private val avatarView: AvatarView
) : h_2<Drawable> {
    override fun e(e: GlideException?): Boolean {
        // A blank or whitespace-only name leaves the text unchanged; otherwise the first character
        // of the trimmed name is shown.
        if (text.trim().isNotEmpty()) {
            avatarView.binding.avatarText.text = text.trim().subSequence(0, 1).toString()
        }
        return false
    }

    override fun a(
        resource: Drawable?
    ): Boolean {
        // Clears the initial so it does not show over the loaded image.
        avatarView.binding.avatarText.text = ""
        return false
    }
}
