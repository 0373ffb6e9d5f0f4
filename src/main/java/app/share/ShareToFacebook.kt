package app.share

import android.net.Uri
import callbacks.ShareCallback
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareHolder

class ShareToFacebook(private val activity: ShareAppActivity) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        // Only the link is shared. A fresh dialog per call registers its callback on the shared
        // ShareHolder.facebookHelper.
        val shareDialog = ShareDialog(activity)
        shareDialog.registerCallback(ShareHolder.facebookHelper, ShareCallback())
        val content = ShareLinkContent.Builder()
            .setContentUrl(Uri.parse(shareUrl))
            .build()
        shareDialog.show(content)
    }
}
