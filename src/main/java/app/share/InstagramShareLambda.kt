/*
 * Receives a rendered share image's URI, closes the share menu if it is showing, and passes an
 * ImageShareAction for that URI to shareWith under the Instagram label.
 */
package app.share

import android.net.Uri
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class InstagramShareLambda(
    private val activity: ShareAppActivity,
    private val news: News,
) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        if (activity.shareMenu()?.isShowing == true) {
            activity.shareMenu()?.dismiss()
        }
        activity.shareWith("Instagram", ImageShareAction(activity, news, uri))
    }
}
