/*
 * A Glide transformation: it draws the source into a pooled ARGB_8888 bitmap shrunk by sampling,
 * blurs a copy of its pixels in place (rows, then columns, three times over), and writes them
 * back. outWidth and outHeight are not used, so the result keeps the shrunken size. Equality, hash
 * and disk cache key come from radius and sampling alone, so Glide treats instances with the same
 * pair as one transformation.
 */
package app.detail.cover

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

/**
 * Blurs the image: scales it down by sampling, then runs a box blur of the given radius
 * three times (close to a Gaussian blur). Used for the background of portrait covers.
 */
class BlurTransformation(private val radius: Int, private val sampling: Int) : BitmapTransformation() {

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Integer division floored at one pixel: a 1080x1920 source with sampling 4 gives 270x480.
        // sampling must be at least 1.
        val width = (toTransform.width / sampling).coerceAtLeast(1)
        val height = (toTransform.height / sampling).coerceAtLeast(1)
        val bitmap = pool.get(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // The 1/sampling scale makes the full source, drawn at the origin, fill the smaller
        // bitmap.
        canvas.scale(1f / sampling, 1f / sampling)
        canvas.drawBitmap(toTransform, 0f, 0f, Paint(Paint.FILTER_BITMAP_FLAG))
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        val r = radius.coerceAtLeast(1)
        repeat(3) {
            boxBlur(pixels, width, height, r, horizontal = true)
            boxBlur(pixels, width, height, r, horizontal = false)
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
        return bitmap
    }

    /**
     * Each line is copied first so the window reads unblurred values while pixels are being
     * overwritten. The window starts on indices 0..radius; after each write it drops i-radius and
     * adds i+radius+1. count shrinks at the edges instead of padding, so edge pixels average fewer
     * neighbours. With radius 1, pixel 0 averages indices 0 and 1, and pixel 2 averages 1 to 3.
     */
    private fun boxBlur(pixels: IntArray, width: Int, height: Int, radius: Int, horizontal: Boolean) {
        val lines = if (horizontal) height else width
        val length = if (horizontal) width else height
        val line = IntArray(length)
        for (l in 0 until lines) {
            for (i in 0 until length) line[i] = pixels[index(l, i, width, horizontal)]
            var a = 0L; var rr = 0L; var g = 0L; var b = 0L
            var count = 0
            for (i in -radius..radius) {
                if (i in 0 until length) {
                    val c = line[i]
                    a += c ushr 24; rr += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                    count++
                }
            }
            for (i in 0 until length) {
                pixels[index(l, i, width, horizontal)] = ((a / count).toInt() shl 24) or
                    ((rr / count).toInt() shl 16) or ((g / count).toInt() shl 8) or (b / count).toInt()
                val out = i - radius
                if (out >= 0) {
                    val c = line[out]
                    a -= c ushr 24; rr -= (c shr 16) and 0xFF; g -= (c shr 8) and 0xFF; b -= c and 0xFF
                    count--
                }
                val into = i + radius + 1
                if (into < length) {
                    val c = line[into]
                    a += c ushr 24; rr += (c shr 16) and 0xFF; g += (c shr 8) and 0xFF; b += c and 0xFF
                    count++
                }
            }
        }
    }

    private fun index(line: Int, i: Int, width: Int, horizontal: Boolean): Int =
        if (horizontal) line * width + i else i * width + line

    /**
     * The key names both values, so cached results of different blurs don't collide.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("BlurTransformation($radius,$sampling)".toByteArray(CHARSET))
    }

    override fun equals(other: Any?): Boolean =
        other is BlurTransformation && other.radius == radius && other.sampling == sampling

    override fun hashCode(): Int = "BlurTransformation".hashCode() + radius * 1000 + sampling * 10
}
