/*
 * Shows one image paragraph of a news detail. loadImage fetches imageUrl as a bitmap through Glide
 * and reports the load time once per holder. It then scales the bitmap to the screen width minus
 * 16dp on each side, keeping the aspect ratio, and shows it under a ripple. recycleBitmap cancels
 * the request, frees the scaled bitmap and empties the view; recycleAction runs it by default.
 * loadState ties the two together: -1 at first, 0 once a load starts and 1 after recycling. Only 0
 * blocks loadImage, so each load needs a recycle before the next one.
 */
package app.adapter.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import app.detail.cover.trackImageLoad
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import databinding.ImageParagraphBinding
import ui.widget.ImageTransform

class NewsImageViewHolder(
    var context: Context,
    val binding: ImageParagraphBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Not reset by recycleBitmap, so a reused holder reports a load time only for its first
     * successful image.
     */
    var imageReported = false
    var imageUrl: String = ""
    var loadState = -1
    val stateDone = 1
    /**
     * Replaceable callback; by default it frees this holder's image.
     */
    var recycleAction: (() -> Unit) = {
        recycleBitmap()
    }

    var imageIndex = 0
    var newsId: Long = -1
    var scaledBitmap: Bitmap? = null
    /**
     * Kept so recycleBitmap can clear the pending or finished Glide request.
     */
    private var imageTarget: CustomTarget<Bitmap>? = null

    fun loadImage() {
        // 0 marks that a load has already been started
        if (loadState == 0) {
            return
        }
        // Set before the URL check, so an empty URL also counts as started, and later calls return
        // until recycleBitmap runs.
        loadState = 0
        val loadStartTs = System.currentTimeMillis()
        if (!TextUtils.isEmpty(imageUrl)) {
            // The application context ties the request to no Activity lifecycle, which is why
            // recycleBitmap clears it by hand.
            imageTarget = Glide.with(NewsApplication.getInstance()).asBitmap().load(imageUrl)
                .transform(ImageTransform(binding.newsImage.context))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val bitmap = resource
                        try {
                            if (!imageReported) {
                                ImageViewerActivity.recordImageLoadTime(
                                    loadStartTs,
                                    imageIndex,
                                    newsId
                                )
                                trackImageLoad(loadStartTs, false, 0L, "common", false)
                                imageReported = true
                            }

                            // Example: a 1000x500 bitmap gives ratio 0.5. On a 1080px screen at
                            // density 3, 16dp is 48px, so the width is 1080-96=984 and the height
                            // is 492.
                            val ratio: Float = bitmap.height.toFloat() / bitmap.width.toFloat()
                            val lp = binding.newsImage.layoutParams
                            val screenWidth =
                                binding.newsImage.context.getScreenSize().x - 16.dpToPx() * 2f
                            val screenHeight = (ratio * screenWidth).toInt()
                            if (screenWidth != 0f
                                || screenHeight != 0
                            ) {
                                lp.height = screenHeight
                                lp.width = screenWidth.toInt()
                                binding.newsImage.layoutParams = lp
                                bitmap.toString()
                                // The bitmap is scaled without filtering. It is kept in
                                // scaledBitmap so recycleBitmap can free it later.
                                scaledBitmap = Bitmap.createScaledBitmap(
                                    bitmap, screenWidth.toInt(), screenHeight,
                                    false
                                )
                                val bitmapDrawable: Drawable = BitmapDrawable(
                                    NewsApplication.getInstance().resources,
                                    scaledBitmap
                                )
                                // The translucent20 ripple over the bitmap gives touch feedback,
                                // and the null mask lets it spread over the image's bounds.
                                val rippleDrawable = RippleDrawable(
                                    ColorStateList.valueOf(ContextCompat.getColor(binding.newsImage.context, R.color.translucent20)),
                                    bitmapDrawable,
                                    null
                                )
                                binding.newsImage.setImageDrawable(rippleDrawable)

                                scaledBitmap.toString()
                            }
                        } catch (e: Exception) {
                            // Any failure while sizing or wrapping is only printed, and the view
                            // keeps what it showed before.
                            e.printStackTrace()
                        }
                    }

                    // Nothing to do here; recycleBitmap empties the view itself.
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onLoadStarted(placeholder: Drawable?) {
                        binding.newsImage.setImageDrawable(placeholder)
                    }

                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        try {
                            // The error drawable gets the same ripple as a loaded image.
                            val rippleDrawable2 = RippleDrawable(
                                ColorStateList.valueOf(ContextCompat.getColor(binding.newsImage.context, R.color.translucent20)),
                                errorDrawable,
                                null
                            )
                            binding.newsImage.setImageDrawable(rippleDrawable2)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                })
        }
    }

    fun recycleBitmap() {
        // A second recycle returns at once. Setting stateDone also lets the next loadImage start a
        // fresh request.
        if (loadState == stateDone) {
            return
        }
        loadState = stateDone
        // Clearing first cancels a request still in flight, so onResourceReady cannot deliver into
        // the holder after its bitmap is freed.
        imageTarget?.let { Glide.with(NewsApplication.getInstance()).clear(it) }
        imageTarget = null
        if ((scaledBitmap != null) && !scaledBitmap!!.isRecycled) {
            scaledBitmap.toString()
            scaledBitmap?.recycle()
        }
        // Removes the ripple drawable that still points at the recycled bitmap.
        binding.newsImage.setImageBitmap(null)
    }
}
