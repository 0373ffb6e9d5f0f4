/*
 * Shows the Facebook MessageDialog with a link share for the given URL and reports the outcome to
 * a ShareCallback registered on ShareHolder.facebookHelper. The share text is attached as the
 * content's hashtag.
 */
package app.share

import android.net.Uri
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import callbacks.ShareCallback
import com.facebook.share.model.ShareHashtag
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.MessageDialog
import share.ShareHolder

class MessengerShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(url: String) {
        val facebookShareDialog = MessageDialog(activity)
        // The callback is registered before show so that the dialog's result reaches
        // ShareCallback.
        facebookShareDialog.registerCallback(ShareHolder.facebookHelper, ShareCallback())

        val sharePhoto = ShareLinkContent.Builder()
        sharePhoto.setContentUrl(Uri.parse(url))
        val sharePhotoContent = ShareHashtag.Builder()
        val shareText = activity.getString(
            R.string.App_Share_ShareText,
            activity.getString(R.string.App_Name_Real),
            news.title,
        ) + "\n" + url
        sharePhotoContent.setHashtag(shareText)
        sharePhoto.setShareHashtag(sharePhotoContent.build())
        val shareContent = sharePhoto.build()
        // Makes the dialog treat content data errors as failures instead of ignoring them.
        facebookShareDialog.setShouldFailOnDataError(true)
        facebookShareDialog.show(shareContent)
    }
}
