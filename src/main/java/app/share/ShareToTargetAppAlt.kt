/*
 * Shares the news title, link and image through ShareIntentHelper.shareToTwitter, and shows the
 * install prompt toast when that call reports failure.
 */
package app.share

import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareIntentHelper

class ShareToTargetAppAlt(private val activity: ShareAppActivity, private val news: News, private val imageUri: Uri) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        if (!ShareIntentHelper.shareToTwitter(
                activity,
                news.title,
                shareUrl,
                imageUri
            )
        ) {
            // A false result from the helper is treated as the target app being unavailable.
            showToastResId(R.string.App_Share_install)
        }
    }

}
