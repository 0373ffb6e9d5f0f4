/*
 * Shares a news title and URL through Telegram using ShareIntentHelper when invoked with the share
 * URL, and shows an install-prompt toast when that helper returns false.
 */
package app.share

import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareIntentHelper

class DefaultShareLambda(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        if (!ShareIntentHelper.shareViaTelegram(activity, news.title, shareUrl, null)) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
