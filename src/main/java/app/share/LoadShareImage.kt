/*
 * When the activity holds an image file, decodes it to a bitmap and hands the result to
 * ShareImageLoadListener, which writes it to the gallery; with no file it does nothing.
 */
package app.share

import android.net.Uri
import app.init.ImageLoader
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class LoadShareImage(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(shareUrl: Uri) {
        // Load the image file from the local path
        val imageFile = activity.imageFile
        if (imageFile != null) {
            ImageLoader.with(activity)
                .asBitmap()
                .load(imageFile)
                .listener(ShareImageLoadListener(activity))
                .submit()
        }
    }

}
