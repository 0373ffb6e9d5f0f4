/*
 * Builds a Glide request for the image URL that caches to disk under DiskCacheStrategy.ALL. Its
 * listener shows the activity's download action when the image is ready and hides it when the load
 * fails. The request is then bound to the pager view on the main dispatcher, but only if that view
 * is an ImageView.
 */
package com.talvodex.android.newstoday.ui.news.detail.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.NewsApplication

import databinding.ActivityImageViewerBinding

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun loadImageCoroutine(
    imageUrl: String,
    activity: ImageViewerActivity,
    pagerImageView: View
) {
    val req = Glide.with(NewsApplication.getContext())
        .load(imageUrl)
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .listener(object : RequestListener<Drawable> {
            override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {

                (activity.getBinding() as ActivityImageViewerBinding).actionDownload.visibility = View.VISIBLE

                // Returning false lets Glide go on and set the drawable on the target.
                return false
            }

            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {

                (activity.getBinding() as ActivityImageViewerBinding).actionDownload.visibility = View.GONE
                // Returning true marks the failure as handled, so Glide skips the target's own
                // failure handling.
                return true
            }

        })
    // The request may be built off the main thread, but Glide requires into() to run on the main
    // thread.
    withContext(Dispatchers.Main) {
        // For any other view type no load starts, so neither listener callback runs and the
        // download action keeps its current visibility.
        if (pagerImageView is ImageView) {
            req.into(pagerImageView)
        }
    }
}
