/*
 * Listens for the bitmap decode started by LoadShareImage and, on success, saves it as a JPEG into
 * the shared Pictures collection through MediaStore on an IO thread. Success and failure both
 * clear the activity's imageFile and tell Glide the event is handled.
 */
package app.share

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ShareImageLoadListener(private val activity: ShareAppActivity) : RequestListener<Bitmap> {
    override fun onResourceReady(image: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
// 在图片加载完成回调中进行保存
        (activity)?.lifecycleScope?.launch {
                     if (image != null) withContext(Dispatchers.IO) {
                          // Save the bitmap as a JPEG file
                         val appName: String = activity.getString(R.string.App_Name_Real).trim()
                         // Trimmed app name, an underscore and a random UUID give each save its
                         // own display name; ".jpg" is appended below.
                         val fileName = appName+ "_"+java.util.UUID.randomUUID()

                         try {
                             // RELATIVE_PATH needs Android 10 (Q), so on older versions nothing is
                             // saved.
                             if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                                 val contentResolver = activity.contentResolver
                                 val contentValues = android.content.ContentValues().apply {
                                     put(android.provider.MediaStore.MediaColumns.DISPLAY_NAME, "$fileName.jpg")
                                     put(android.provider.MediaStore.MediaColumns.MIME_TYPE, "image/jpg")
                                     put(android.provider.MediaStore.MediaColumns.RELATIVE_PATH, android.os.Environment.DIRECTORY_PICTURES)
                                 }
                                 // insert returns null if MediaStore cannot create the row, in
                                 // which case nothing is written.
                                 val imageUri = contentResolver.insert(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)
                                 if (imageUri != null) {
                                     val outputStream = contentResolver.openOutputStream(imageUri)
                                     // use closes the stream after writing; quality 100 is the
                                     // highest JPEG setting.
                                     outputStream?.use { image.compress(Bitmap.CompressFormat.JPEG, 100, it) }
                                 }
                             }
                         } catch (e: Exception) {
                             e.printStackTrace()
                         }
                         // This message is logged after the try block whether or not an exception
                         // was caught.
                         Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap suc")
                    }
            // Runs after the IO block finishes, and also when the bitmap is null.
            activity.imageFile = null
        }
        // 返回true表示你已经处理了资源，不需要Glide继续处理
        return true
    }

    /**
     * Clears imageFile so a later load does not reuse the file that failed to decode.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
        // 处理加载失败的情况
        activity.imageFile = null
        Log.e("ShareImage", "ShareImage OtherShareUtil.saveBitmap fail")
        // 返回true表示你已经处理了失败事件，不需要Glide继续处理
        return true
    }
}
