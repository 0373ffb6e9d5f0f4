package app.adapter.detail

import android.view.View
import player.PlayerCallback

class ImageLoadCallback(
    private val holder: ArticleViewHolder,
    private val articleUrl: String
) : PlayerCallback {

    /**
     * When the player is ready, the cover image is hidden and playback of articleUrl starts.
     */
    override fun isReady() {
        holder.binding.layoutImage.visibility = View.GONE
        holder.triggerVideoPlay(articleUrl)
    }

    /**
     * State changes are ignored here.
     */
    override fun onStateChange(state: Int) {
    }
}
