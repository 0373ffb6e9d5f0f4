/*
 * Renders this view into a PNG file and can letterbox it onto a canvas of a requested aspect
 * ratio. It suspends while it polls the view's width and height, once a second, until both are
 * positive or five retries have run. It then draws the view into an ARGB bitmap. If both parts of
 * imageSize are positive, that drawing is scaled to fit, centred, inside a black bitmap that keeps
 * the view's width and takes the requested ratio. Any thrown error or a size that stays unresolved
 * is logged and returns false, and true means the PNG was written.
 */
package app.share

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.Log
import android.view.View
import com.optimobi.ads.admanager.log.ThrowableLogHelper
import kotlinx.coroutines.delay
import java.io.File
import java.io.FileOutputStream

suspend fun View.saveViewAsImage(
    imageSize: Pair<Int, Int>,
    finalFile: File
): Boolean {
    var viewWidth = 0
    var viewHeight = 0
    var tryCount = 0
    // isFirst only changes which log text is written; it does not change the retry logic.
    var isFirst = true
    try {
        // Wait for the view to be laid out, retrying up to 5 times
        while (true) {
            try {
                viewWidth = this.width
            } catch (err: Throwable) {
                if (isFirst) {
                    Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 -1")
                } else {
                    Log.e("ShareImage", "ShareImage saveViewAsImage 宽异常 tryCount=$tryCount")
                }
                viewWidth = 0
            }
            try {
                viewHeight = this.height
            } catch (err: Throwable) {
                if (!isFirst) {
                    Log.e("ShareImage", "ShareImage saveViewAsImage 高异常 tryCount=$tryCount")
                }
                viewHeight = 0
            }
            if (isFirst) {
                Log.e(
                    "ShareImage",
                    "ShareImage saveViewAsImage 获取控件宽高-1 view.width=$viewWidth, view.height=$viewHeight"
                )
            } else {
                Log.e(
                    "ShareImage",
                    "ShareImage saveViewAsImage 获取控件宽高 tryCount=$tryCount view.width=$viewWidth, view.height=$viewHeight"
                )
            }
            // A retry happens only while a dimension is non-positive and tryCount is below 5, so
            // there are at most six reads spread over about five seconds.
            if ((viewWidth <= 0 || viewHeight <= 0) && tryCount < 5) {
                tryCount++
                delay(1000)
            } else {
                break
            }
            isFirst = false
        }
        // Reaching here with a non-positive size means every retry ran out without a layout.
        if (viewWidth <= 0 || viewHeight <= 0) {
            Log.e(
                "ShareImage",
                "ShareImage saveViewAsImage 获取控件宽高失败 tryCount=$tryCount view.width=$viewWidth, view.height=$viewHeight"
            )
            return false
        }
        var bitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        this.draw(canvas)
        if (imageSize.first > 0 && imageSize.second > 0) {
            val width = bitmap.width
            // The height comes from the width and the requested ratio, with integer division. For
            // example, width 1080 with imageSize (9, 16) gives 1080*16/9 = 1920.
            val height = width * imageSize.second / imageSize.first
            val dstBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvasNew = Canvas(dstBitmap)
            canvasNew.drawColor(Color.BLACK)

            val srcWidth = bitmap.width
            val srcHeight = bitmap.height

            val scaleX = width.toFloat() / srcWidth
            val scaleY = height.toFloat() / srcHeight
            // Taking the smaller scale makes the whole drawing fit with bars on one axis. Because
            // width equals srcWidth, scaleX is 1. For a 1080x1200 source in a 1080x1920 target,
            // 0.9 > 0.5625 picks scaleX, so realH is 1200 and hh is 360, which leaves 360px of
            // black above and below.
            val scale: Float = if (srcWidth.toFloat() / srcHeight > width.toFloat() / height) {
                //位图的宽高比，大于控件显示区域宽高比。按照控件显示区域的宽度填充计算。
                scaleX
            } else {
                //位图的宽高比，小于控件显示区域宽高比。按照控件显示区域的高度填充计算。
                scaleY
            }
            val realW = (srcWidth * scale).toInt()
            val realH = (srcHeight * scale).toInt()
            val ww = (width - realW) / 2.0f
            val hh = (height - realH) / 2.0f

            val paint = Paint()
            paint.isAntiAlias = true
            paint.isFilterBitmap = true
            canvasNew.drawBitmap(
                bitmap, null, RectF(ww, hh, ww + realW, hh + realH), paint
            )
            bitmap = dstBitmap
        }
        // use closes the stream even when compress throws, and that error then falls to the outer
        // catch.
        FileOutputStream(finalFile).use { os ->
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, os)
            os.flush()
        }
        return true
    } catch (e: Throwable) {
        Log.e(
            "ShareImage", "ShareImage saveViewAsImage ERR:" + ThrowableLogHelper.exception(e)
        )
        return false
    }
}
