/*
 * Shares an image URI to Facebook by wrapping it in single-photo SharePhotoContent and showing a
 * ShareDialog owned by the activity. The dialog is registered with ShareHolder.facebookHelper and
 * a new ShareCallback before show, so that its result has somewhere to go.
 */
package app.share

import android.net.Uri
import callbacks.ShareCallback
import com.facebook.share.model.SharePhoto
import com.facebook.share.model.SharePhotoContent
import com.facebook.share.widget.ShareDialog
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareHolder

class ShareFacebookAction(private val activity: ShareAppActivity) :
    (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val shareDialog = ShareDialog(activity)
        shareDialog.registerCallback(ShareHolder.facebookHelper, ShareCallback())
        val photo = SharePhoto.Builder().setImageUrl(uri).build()
        val shareContent = SharePhotoContent.Builder().addPhoto(photo).build()
        shareDialog.show(shareContent)
    }
}
