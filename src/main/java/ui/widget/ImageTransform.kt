/*
 * Gives news pictures one rounded shape in two roles. As a Drawable it is the placeholder: a
 * filled rounded panel with the loading icon centred on it. As a Glide transformation it
 * centre-crops the loaded bitmap to the target size and rounds its corners with the same radius.
 * The crop and rounding draw their bitmaps from Glide's pool. Equality, hash code and disk cache
 * key depend only on the radius, so Glide treats any two instances with the same radius as the
 * same transformation when it caches.
 */
package ui.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.R
import java.security.MessageDigest

/**
 * The news-picture look in one object. As a Drawable it is the placeholder: a light panel with
 * rounded corners and the picture icon in the middle. As a Glide transformation it crops the
 * picture to the view's size from the centre and rounds its corners the same way.
 */
class ImageTransform(context: Context) : Drawable(), Transformation<Bitmap> {

    private val density = context.resources.displayMetrics.density
    /**
     * Radius in px is 4 dp times density. At density 2.625 it is 10.5 px; transform and the cache
     * key truncate it to 10.
     */
    private val radius = 4 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.c1_1)
    }
    /**
     * May be null, in which case draw paints only the panel.
     */
    private val icon: Drawable? = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        canvas.drawRoundRect(rect, radius, radius, paint)
        val icon = icon ?: return
        // The icon is a square no larger than the bounds and no larger than 80 dp. With bounds
        // 300x120 at density 2 that is min(300, 120, 160) = 120.
        val size = minOf(bounds.width(), bounds.height(), (80 * density).toInt())
        val left = bounds.centerX() - size / 2
        val top = bounds.centerY() - size / 2
        icon.setBounds(left, top, left + size, top + size)
        icon.draw(canvas)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        // The colour filter reaches only the panel paint, while alpha goes to both panel and icon.
        icon?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    override fun transform(
        context: Context,
        resource: Resource<Bitmap>,
        outWidth: Int,
        outHeight: Int
    ): Resource<Bitmap> {
        val pool = Glide.get(context).bitmapPool
        val source = resource.get()
        // SIZE_ORIGINAL keeps the source's own dimension on that axis.
        val width = if (outWidth == Target.SIZE_ORIGINAL) source.width else outWidth
        val height = if (outHeight == Target.SIZE_ORIGINAL) source.height else outHeight
        val cropped = TransformationUtils.centerCrop(pool, source, width, height)
        val rounded = TransformationUtils.roundedCorners(pool, cropped, radius.toInt())
        // When crop and rounding hand back the source bitmap itself, the incoming resource is
        // returned as is. Otherwise the new bitmap is wrapped with the pool so it can be returned
        // there on release.
        return if (rounded == source) resource else BitmapResource.obtain(rounded, pool)!!
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key carries the truncated radius, so pictures rounded differently get separate disk
        // cache entries.
        messageDigest.update("ui.widget.ImageTransform(${radius.toInt()})".toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean = other is ImageTransform && other.radius == radius

    override fun hashCode(): Int = "ui.widget.ImageTransform".hashCode() + radius.toInt()
}
