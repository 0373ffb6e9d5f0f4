/*
 * Passes the news title and share URL to ShareIntentHelper.shareToTwitter with a null final
 * argument. When the helper returns false, the App_Share_install toast is shown instead.
 */
package app.share

import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareIntentHelper

class ShareFallbackAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val twitterSuc =
                ShareIntentHelper.shareToTwitter(activity, news.title, shareUrl, null)

        if (!twitterSuc) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
