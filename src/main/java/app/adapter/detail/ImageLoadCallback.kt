/*
 * Once loading is ready, hides the image layout and starts video playback for the article URL
 * through the holder; progress updates are ignored.
 */
package app.adapter.detail

import android.view.View
import webview.ProgressCallback

class ImageLoadCallback(
    private val holder: ArticleViewHolder,
    private val articleUrl: String
) : ProgressCallback {

    override fun isReady() {
        holder.binding.layoutImage.visibility = View.GONE
        holder.triggerVideoPlay(articleUrl)
    }

    /**
     * Progress is ignored here.
     */
    override fun onProgress(i: Int) {
    }
}
