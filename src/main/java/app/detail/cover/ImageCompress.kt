package app.detail.cover

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * Writes the picture at [uri] to [outFile], at most [maxWidth] x [maxHeight] pixels and, as far as
 * lowering the quality and then the size allows, at most [maxSize] bytes. PNG and WEBP files (by
 * the out file's extension) keep their format, anything else is written as JPEG. False when the
 * picture can't be read.
 */
fun compressImage(context: Context, uri: Uri, maxWidth: Int, maxHeight: Int, maxSize: Int, outFile: File): Boolean {
    val resolver = context.contentResolver
    val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
    resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return false
    var sample = 1
    while (bounds.outWidth / (sample * 2) >= maxWidth || bounds.outHeight / (sample * 2) >= maxHeight) {
        sample *= 2
    }
    val options = BitmapFactory.Options().apply { inSampleSize = sample }
    var bitmap = resolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return false
    val scale = minOf(1f, maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
    if (scale < 1f) {
        bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt().coerceAtLeast(1), (bitmap.height * scale).toInt().coerceAtLeast(1), true)
    }
    @Suppress("DEPRECATION")
    val format = when (outFile.extension.lowercase()) {
        "png" -> Bitmap.CompressFormat.PNG
        "webp" -> Bitmap.CompressFormat.WEBP
        else -> Bitmap.CompressFormat.JPEG
    }
    val out = ByteArrayOutputStream()
    var quality = 90
    while (true) {
        out.reset()
        bitmap.compress(format, quality, out)
        if (out.size() <= maxSize || (bitmap.width <= 1 && bitmap.height <= 1)) break
        if (format != Bitmap.CompressFormat.PNG && quality > 10) {
            quality -= 10
        } else {
            bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width / 2).coerceAtLeast(1), (bitmap.height / 2).coerceAtLeast(1), true)
        }
    }
    outFile.writeBytes(out.toByteArray())
    return true
}
