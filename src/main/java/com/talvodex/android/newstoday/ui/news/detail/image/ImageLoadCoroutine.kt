package com.talvodex.android.newstoday.ui.news.detail.image

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.GlideException
import com.talvodex.android.newstoday.NewsApplication

import databinding.ActivityImageViewerBinding

import f7.l_2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import app.init.c_2

import v7.h_2

/**
 * Builds the request wherever the caller runs, then switches to the main thread only to attach it
 * to the view.
 */
suspend fun loadImageCoroutine(
    imageUrl: String,
    activity: ImageViewerActivity,
    pagerImageView: View
) {
    val req = c_2.a(NewsApplication.getContext())
        .n(imageUrl)
        .f(l_2.a)
        .Q(object : h_2<Drawable> {
            // An image arrived, so downloading it is offered.
            override fun a(resource: Drawable?): Boolean {

                (activity.getBinding() as ActivityImageViewerBinding).actionDownload.visibility = View.VISIBLE

                return false
            }

            // On failure the download action is hidden again.
            override fun e(e: GlideException?): Boolean {

                (activity.getBinding() as ActivityImageViewerBinding).actionDownload.visibility = View.GONE
                return true
            }

        })
    withContext(Dispatchers.Main) {
        // Any other page view type is silently left without an image.
        if (pagerImageView is ImageView) {
            req.P(pagerImageView)
        }
    }
}
