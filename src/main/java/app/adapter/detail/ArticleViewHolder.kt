/*
 * Binds the header of an article detail page: the first paragraph's text and controls for each
 * status update, and the media area, which shows either a cover image loaded with Glide or a
 * NewsWebView playing a non-YouTube video. bindMedia chooses what the container shows and calls
 * loadCoverImage. That method picks a placeholder from createLoadingDrawable or
 * createLoadingPlaceholder and hands the request to a CoverImageTarget, which scales and installs
 * the bitmap or reports failure through onFailLoadImage. bindFirstParagraph stores isLoadingFull
 * for bindMedia to read. webViewLoaded makes the web view attach and load only once; after that,
 * each bindMedia call only re-triggers playback.
 */
package app.adapter.detail

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Point
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.createLoadingPlaceholder
import app.detail.cover.dpToPx
import app.detail.cover.failedImageNewsIds
import app.detail.cover.getScreenSize
import app.detail.cover.scaleBitmapToDrawable
import app.detail.cover.trackImageLoad
import app.ui.click.ClickEvent
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ParagraphModel
import com.talvodex.android.newstoday.widget.webview.video.NewsWebView
import app.detail.cover.setDebouncedClickListener
import yh.ArticleBinding

/**
 * bindMedia passes onFailLoadImage to loadCoverImage, and it is invoked with LOAD_CACHE_IMAGE when
 * a cover request fails. webView is nullable and reassignable, and every use of it goes through a
 * safe call.
 */
class ArticleViewHolder(
    val context: FragmentActivity,
    val binding: ArticleBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
    val coverContainer: View,
    var webView: NewsWebView?
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Set to true once bindMedia has attached the web view and started loading the video URL.
     * While it is true, bindMedia skips all image and layout work and only calls triggerVideoPlay
     * again. This class never sets it back to false.
     */
    var webViewLoaded = false

    /**
     * Holds the last value passed to bindFirstParagraph. bindMedia reads it to decide whether the
     * cover is hidden when browserMode() returns 2, so bindFirstParagraph must run before
     * bindMedia for the value to be current.
     */
    var isLoadingFull = false

    /**
     * Clears the first-paragraph view's flag, then destroys and drops its clickCallback; it does
     * not touch the webView held here. Because it is a var, it can be replaced.
     */
    var destroyVideoAction = {
        binding.firstParagraph.flag = false
        binding.firstParagraph.clickCallback?.destroy()
        binding.firstParagraph.clickCallback = null
    }

    /**
     * Applies one status update to the header. An unlisted status changes no view, and each branch
     * changes only the views it names, so all other views keep what earlier binds set.
     */
    internal fun bindFirstParagraph(
        firstParagraph: ParagraphModel.FirstParagraph,
        isLoadingFull: Boolean
    ) {
        this.isLoadingFull = isLoadingFull

        val status = firstParagraph.status

        when (status) {
            "read_source" -> {
                binding.actionMore.visibility = View.GONE
            }

            "loading_full" -> {
                // While the full text loads, the action area shows the loading text and animation
                // in place of the expand icon.
                binding.actionMore.visibility = View.VISIBLE
                binding.loadingText.setText(context.getString(R.string.App_Full_Content_Loading))
                binding.lottieView.visibility = View.VISIBLE
                binding.expandIcon.visibility = View.GONE
            }

            "full_is_loaded" -> {
                binding.actionMore.visibility = View.GONE
                binding.paragraphText.setText(
                    firstParagraph.paragraph
                )
                // Removes any line limit so the whole loaded paragraph is visible.
                binding.paragraphText.setMaxLines(Int.MAX_VALUE)
                binding.firstParagraph.fillMediaSourceInfo(firstParagraph.news)
            }

            "status_compliance" -> {
                binding.actionMore.visibility = View.GONE
                // Replaces the last three characters with an ellipsis. For example, "Hello world"
                // (11 characters) becomes "Hello wo...". Text of three or fewer characters is
                // shown unchanged.
                binding.paragraphText.text =
                    if (firstParagraph.paragraph.length > 3)
                        firstParagraph.paragraph.subSequence(
                            0,
                            firstParagraph.paragraph.length - 3
                        ).toString() + "..."
                    else
                        firstParagraph.paragraph
            }

            "change_follow" -> {
                binding.firstParagraph.updateFollowButton(firstParagraph.news)
            }

            else -> {

            }
        }
    }


    /**
     * Builds the placeholder for a cover of known size: a rounded c1_1 background with the loading
     * icon, scaled to 80dp, centred on it. As a side effect it sets flyMediaContainer's height to
     * match the image's aspect ratio at screen width minus 16dp per side. It returns null for a
     * null context, a zero width or height, or any exception, such as the icon not being a
     * BitmapDrawable; loadCoverImage then falls back to big_news_loading.
     */
    fun createLoadingDrawable(context: Context?, imgWidth: Int, imgHeight: Int): LayerDrawable? {
        if (context == null) {
            return null
        }
        // Guards the ratio below against a zero divisor and the container against a zero height.
        if (imgHeight == 0 || imgWidth == 0) {
            return null
        }
        try {
            val loadingIcon = context.getDrawable(R.drawable.icon_picture_loading) as BitmapDrawable
            val iconWidth = 80.dpToPx()
            val scaledBitmap = Bitmap.createScaledBitmap(
                loadingIcon.bitmap,
                iconWidth.toInt(),
                iconWidth.toInt(),
                false
            )
            val adjustedLoadingIcon = BitmapDrawable(context.resources, scaledBitmap)
            adjustedLoadingIcon.setBounds(
                0,
                0,
                iconWidth.toInt(),
                iconWidth.toInt()
            )
            val screenSize = context.getScreenSize()
            val screenWidth = screenSize.x - 16.dpToPx() * 2
            // Example: if 16.dpToPx() is 48 on a 1080 px screen, screenWidth is 984; a 1200x800
            // image then gives 984 * 800 / 1200 = 656 px.
            val adaptedPlaceholderHeight = (screenWidth * (imgHeight.toFloat() / imgWidth)).toInt()
            binding.flyMediaContainer.layoutParams.height = adaptedPlaceholderHeight

            val backgroundDrawable = GradientDrawable()
            backgroundDrawable.setColor(ContextCompat.getColor(context, R.color.c1_1))
            backgroundDrawable.cornerRadius = 4.dpToPx()

            // Layer 1 is the icon, and the insets below shrink it to an iconWidth square in the
            // middle. With 984x656 and a 240 px icon, the horizontal insets are (984 - 240) / 2 =
            // 372 and the vertical ones (656 - 240) / 2 = 208.
            val layerDrawable = LayerDrawable(arrayOf(backgroundDrawable, adjustedLoadingIcon))

            // Center the loading icon inside the placeholder background
            layerDrawable.setLayerInset(
                1,
                ((screenWidth - iconWidth) / 2f).toInt(),
                ((adaptedPlaceholderHeight - iconWidth) / 2f).toInt(),
                ((screenWidth - iconWidth) / 2f).toInt(),
                ((adaptedPlaceholderHeight - iconWidth) / 2f).toInt()
            )

            return layerDrawable
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * A non-video or YouTube story shows its cover only if it has one, and never when
     * browserMode() returns 2 unless full content is loading. Any other video story shows the
     * cover over a loading indicator and passes a 0x0 size. So if that story has a cover size,
     * createLoadingDrawable returns null, big_news_loading is used, and the container height is
     * left alone.
     */
    fun bindMedia(
        news: News,
    ) {
        // Once the web view is attached, later binds go straight to re-triggering playback.
        if (!webViewLoaded) {
            if (!news.isVideoNews || news.videoId.contains("youtube", true)
            ) {
                if (!news.hasCover()) {
                    binding.flyMediaContainer.isVisible = false
                } else if (NewsApplication.browserMode() == 2 && !isLoadingFull) {
                    binding.flyMediaContainer.isVisible = false
                } else {
                    binding.flyMediaContainer.isVisible = true
                    loadCoverImage(
                        binding.coverImage,
                        news.coverImageSize?.x ?: 0,
                        news.coverImageSize?.y ?: 0,
                        news,
                        onFailLoadImage
                    )
                }
                // The loading indicator belongs only to the web-video case in the else branch.
                binding.loading.isVisible = false
            } else {
                binding.layoutImage.isVisible = true
                // Raises the image layer so the cover shows over the web view.
                binding.layoutImage.bringToFront()
                binding.loading.isVisible = true
                loadCoverImage(
                    binding.coverImage,
                    0,
                    0,
                    news,
                    onFailLoadImage
                )
            }

            if (news.isVideoNews) {
                if (news.videoId.contains("youtube", true)) {
                    binding.playYoutubeVideo.isVisible = true
                    // YouTube stories do not attach the web view here; the play button gets a
                    // debounced VideoClickListener instead.
                    binding.playYoutubeVideo.setDebouncedClickListener(VideoClickListener(this, news))
                } else {
                    binding.playYoutubeVideo.isVisible = false
                    val videoUrl = news.videoId
                    if (!webViewLoaded) {
                        webView?.setProgressListener(ImageLoadCallback(this, videoUrl))
                        webView.toString()
                        try {
                            // A View can have only one parent, so the web view is first detached
                            // from any previous container. A failure here is only logged, and the
                            // steps after it still run.
                            webView?.let { webView ->
                                webView.parent?.let {
                                    (it as ViewGroup).removeView(webView)
                                }
                            }
                            binding.flyMediaContainer.addView(
                                webView,
                                FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                    FrameLayout.LayoutParams.MATCH_PARENT,
                                )
                            )
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // Set before loadUrl, so a failed attach is not retried on a later bind.
                        webViewLoaded = true
                        webView?.loadUrl(videoUrl)
                        // Raised again because addView placed the web view on top of the image
                        // layer.
                        binding.layoutImage.bringToFront()
                    }
                    // Asks the page to start its video; bindMedia calls this again on every later
                    // bind.
                    triggerVideoPlay(videoUrl)
                }
            }
        } else {
            triggerVideoPlay(news.videoId)
        }
    }

    /**
     * Starts a Glide bitmap request for the story cover, delivered into a CoverImageTarget. A null
     * view or news returns before any request. An empty orgImgUrl hides the view and also stops
     * the call.
     */
    fun loadCoverImage(
        targetView: ShapeableImageView?,
        defaultImgWidth: Int,
        defaultImgHeight: Int,
        news: News?,
        onClickListener: ((View, Any, ClickEvent) -> Unit)?
    ) {
        if (targetView == null) return
        if (news == null) return
        try {
            val orgImgUrl = news.orgImgUrl
            val imgUrl = news.imgUrl

            if (orgImgUrl.isNullOrEmpty()) {
                targetView.visibility = View.GONE
                return
            } else {
                targetView.visibility = View.VISIBLE
            }
            // Fall back to the regular image when the original one failed before
            var finalImgUrl: String = imgUrl
            var isOriginal = false
            // failedImageNewsIds is filled by CoverImageTarget.onLoadFailed, so once a story's
            // original URL fails, every later load of that story requests imgUrl.
            if (!orgImgUrl.isEmpty() && !failedImageNewsIds.contains(news.newsId)) {
                finalImgUrl = orgImgUrl
                isOriginal = true
            }
            // Passed to the target, which hands it to trackImageLoad on both success and failure.
            val startTime = System.currentTimeMillis()
            val requestBuilder = Glide.with(NewsApplication.INSTANCE).asBitmap().load(finalImgUrl)
            val coverImageParams = news.coverImageSize
            // Without a known cover size, the generic createLoadingPlaceholder is used. With one,
            // createLoadingDrawable is used, and it also resizes the container.
            val placeholder: LayerDrawable? = if (coverImageParams == null) {
                createLoadingPlaceholder(targetView.context)
            } else {
                createLoadingDrawable(targetView.context, defaultImgWidth, defaultImgHeight)
            }
            if (placeholder == null) {
                requestBuilder.placeholder(R.drawable.big_news_loading)
            } else {
                requestBuilder.placeholder(placeholder)
            }

            // DiskCacheStrategy.ALL keeps both the source data and the decoded result on disk.
            requestBuilder.diskCacheStrategy(
                DiskCacheStrategy.ALL
            ).into(
                CoverImageTarget(
                    news = news,
                    view = targetView,
                    isOriginal = isOriginal,
                    startTime = startTime,
                    onClickListener = onClickListener,
                    coverImageSize = coverImageParams,
                    holder = this@ArticleViewHolder
                )
            )
        } catch (e: Throwable) {
        }
    }

    /**
     * Owns the cover view's drawable for one request. It shows the placeholder on start and on
     * clear, installs the scaled bitmap on success, and on failure records original-URL failures
     * and fires LOAD_CACHE_IMAGE. For non-video stories, drawables are wrapped in a RippleDrawable
     * with the translucent20 colour to give touch feedback.
     */
    private class CoverImageTarget(
        private val news: News,
        private val view: ShapeableImageView,
        private val isOriginal: Boolean,
        private val startTime: Long,
        private val onClickListener: ((View, Any, ClickEvent) -> Unit)?,
        private val coverImageSize: Point?,
        private val holder: ArticleViewHolder
    ) : CustomTarget<Bitmap>() {

        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            val bitmap = resource
            trackImageLoad(startTime, false, 0L, "detail", true)
            try {
                bitmap.toString()

                // With a known cover size, the bitmap is scaled to screen width minus margins by
                // holder.scaleBitmapDrawable; otherwise the shared scaleBitmapToDrawable is used.
                val bitmapDrawable: BitmapDrawable? = if (coverImageSize != null) {
                    holder.scaleBitmapDrawable(view, bitmap)
                } else {
                    scaleBitmapToDrawable(view, bitmap)
                }

                if (news.isVideoNews) {
                    view.setImageDrawable(bitmapDrawable)
                } else {
                    // For non-video stories, a null scaled drawable leaves the current drawable
                    // untouched.
                    bitmapDrawable?.let {
                        val drawable = RippleDrawable(
                            ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                            it, null
                        )
                        view.setImageDrawable(drawable)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * When Glide clears the request, the view gets the placeholder back so it stops showing
         * the released bitmap.
         */
        override fun onLoadCleared(placeholder: Drawable?) {
            try {
                view.setImageDrawable(placeholder)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Only an original-URL failure is recorded, which makes later loads of this story use
            // imgUrl. The callback below runs on every failure, fallback included.
            if (isOriginal) {
                failedImageNewsIds.add(news.newsId)
            }
            trackImageLoad(startTime, true, news.id, "detail", true)
            onClickListener?.invoke(
                view,
                news,
                ClickEvent.LOAD_CACHE_IMAGE
            )
        }

        override fun onLoadStarted(placeholder: Drawable?) {
            try {
                if (news.isVideoNews) {
                    view.setImageDrawable(placeholder)
                } else {
                    val drawable = RippleDrawable(
                        ColorStateList.valueOf(ContextCompat.getColor(view.context, R.color.translucent20)),
                        placeholder, null
                    )
                    view.setImageDrawable(drawable)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs one line of JavaScript in the web view. For a URL containing "youtube" (case-sensitive
     * here, unlike bindMedia's check), it clicks the first large play button; otherwise it sets
     * autoplay on the first video element. A null webView makes the call a no-op.
     */
    fun triggerVideoPlay(videoUrl: String) {
        if (videoUrl.contains("youtube")) {
            try {
                // Press the YouTube player's large play button
                webView?.loadUrl("javascript:(function() { document.getElementsByClassName('ytp-large-play-button ytp-button')[0].click() })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            try {
                // Mark the first video element of the page as autoplay
                webView?.loadUrl("javascript:(function() { var videoList = document.getElementsByTagName('video');videoList[0].setAttribute('autoplay', true) })()")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    /**
     * Scales the bitmap to screen width minus 16dp per side while keeping its aspect ratio. For
     * example, with a 984 px width, a 600x400 bitmap becomes 984x656. Returns null only when the
     * width and height both come out as zero.
     */
    private fun scaleBitmapDrawable(view: ImageView, bitmap: Bitmap): BitmapDrawable? {
        val bitmapRatio = bitmap.height.toFloat() / bitmap.width
        val screenWidth = view.context.getScreenSize().x - 16.dpToPx() * 2f
        val targetHeight = (screenWidth * bitmapRatio).toInt()
        if (screenWidth == 0f && targetHeight == 0) {
            return null
        }
        val scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenWidth.toInt(), targetHeight, false)
        return BitmapDrawable(NewsApplication.INSTANCE.resources, scaledBitmap)
    }
}
