/*
 * Loads a news item's image as a bitmap through Glide, with ImageTransform and
 * DiskCacheStrategy.ALL, into a CustomTarget that updates the given ImageView. Invoking the
 * instance starts one request, and a start time taken just before goes to the trackers in both the
 * success and failure callbacks. View updates happen only while the lifecycle scope is active:
 * each is launched on IO and then switched to Main, and any exception thrown while launching is
 * discarded.
 */
package app.detail.cover

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleCoroutineScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import ui.widget.ImageTransform

class DetailCoverFailCoroutine(private val imageView: ImageView, private val news: News ,private val lifecycleOwner: LifecycleCoroutineScope) {
    operator fun invoke(){
        // Captured before the request so both trackers get the same start point.
        val startTime = System.currentTimeMillis()
        val request = Glide.with(imageView.context).asBitmap().load(news.imgUrl)
        val context = imageView.context
        request.transform(ImageTransform(context))
        request.diskCacheStrategy(DiskCacheStrategy.ALL).into(object : CustomTarget<Bitmap>() {
            override fun onLoadCleared(placeholder: Drawable?) {
                try {
                    // isActive reads the scope's Job, so a cancelled lifecycle scope gets no
                    // update.
                    if (lifecycleOwner.isActive) {
                        lifecycleOwner.launch(Dispatchers.IO) {
                            withContext(Dispatchers.Main) {
                                // A cleared load puts Glide's placeholder, possibly null, back on
                                // the view.
                                imageView.setImageDrawable(placeholder)
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                trackImageLoadFailure(startTime, news.id, "detail", true)
            }

            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                trackImageLoad(startTime, false, news.id, "detail", true)
                try {
                    if (lifecycleOwner.isActive) {
                        lifecycleOwner.launch(Dispatchers.IO) {
                            // Built off the main thread from the unscaled bitmap; only video news
                            // show it.
                            val videoDrawable = BitmapDrawable(imageView.context.resources, resource)
                            withContext(Dispatchers.Main) {
                                // For non-video news a null result leaves the view unchanged.
                                val drawable = scaleBitmapToDrawable(imageView, resource)
                                if (news.isVideoNews) {
                                    imageView.setImageDrawable(videoDrawable)
                                } else if (drawable != null) {
                                    val drawable1 = RippleDrawable(
                                        ColorStateList.valueOf(ContextCompat.getColor(imageView.context, R.color.translucent20)),
                                        drawable, null
                                    )
                                    imageView.setImageDrawable(drawable1)
                                }
                            }
                        }
                    }
                } catch (e: Throwable) {
                }
            }
        })
    }
}
