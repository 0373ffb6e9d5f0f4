/*
 * Loads an image URL with Glide as a bitmap, cached on disk, and center-crops it into a bitmap the
 * size of the weather background view, which then becomes that view's background. run only starts
 * the load and returns the target at once. WeatherBackgroundTarget does the scaling and drawing
 * when Glide delivers the image.
 */
package app.observers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity

object SetWeatherBackgroundCoroutine {

    suspend fun run(url: String, activity: WeatherDetailActivity): WeatherBackgroundTarget {
        // With the application context, Glide does not tie the load to the activity's lifecycle,
        // but the target still holds the activity.
        val context = NewsApplication.getInstance()

        val subscribeTarget = Glide.with(context)
            .asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(WeatherBackgroundTarget(activity))
        return subscribeTarget
    }

    class WeatherBackgroundTarget(private val activity: WeatherDetailActivity): CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            try {
                val binding = activity.binding
                val drawableWidth: Int = binding.weatherBackground.width
                val drawableHeight: Int = binding.weatherBackground.height
                val originalWidth: Int = resource.width
                val originalHeight: Int = resource.height
                var bitmap: Bitmap? = null
                // For a zero-sized image no drawing happens and bitmap stays null, so the
                // BitmapDrawable below wraps no bitmap and the background draws nothing.
                if (originalWidth != 0 && originalHeight != 0) {
                    // Scales the image to cover a bitmap of the view's size
                    val scaleX: Float = drawableWidth / originalWidth.toFloat()
                    val scaleY: Float = drawableHeight / originalHeight.toFloat()
                    // The larger factor makes the image cover the whole area. With a 1080x1920
                    // view and a 1000x500 image, scale is max(1080/1000, 1920/500) = 3.84, giving
                    // 3840x1920 at x = -1380, y = 0.
                    val scale: Float = if (scaleX < scaleY) scaleY else scaleX

                    val targetWidth: Float = originalWidth * scale
                    val targetHeight: Float = originalHeight * scale

                    // On the overflowing axis this offset is negative, so the image is centered
                    // and spills equally past both edges.
                    val targetX: Float = (drawableWidth - targetWidth) / 2
                    val targetY: Float = (drawableHeight - targetHeight) / 2
                    val targetRect = RectF(targetX, targetY, targetX + targetWidth, targetY + targetHeight)

                    // createBitmap throws if the view is not laid out yet (width or height 0); the
                    // catch below then leaves the old background in place. A null config falls
                    // back to ARGB_8888.
                    bitmap = Bitmap.createBitmap(drawableWidth, drawableHeight, resource.config ?: Bitmap.Config.ARGB_8888)
                    val canvas = Canvas(bitmap)
                    // A null source rect draws the whole image into targetRect; parts outside the
                    // canvas are clipped, which does the crop.
                    canvas.drawBitmap(resource, null, targetRect, null)
                }

                val bitmapDrawable = BitmapDrawable(activity.resources, bitmap)
                binding.weatherBackground.background = bitmapDrawable
            } catch (e: Exception) {
                e.printStackTrace()
            }


        }

        /**
         * The background is a separately drawn bitmap, so it stays valid after Glide clears
         * resource.
         */
        override fun onLoadCleared(placeholder: Drawable?) {

        }

    }
}
