/*
 * Sends the news share text and the URL directly to one fixed Facebook activity through an
 * ACTION_SEND intent. Any failure ends in a message.
 */
package app.share

import android.content.Intent
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class FacebookShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(url: String) {
        val startAppResult = runCatching {
            Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(
                    Intent.EXTRA_TEXT,
                    activity.getString(
                        R.string.App_Share_ShareText,
                        activity.getString(R.string.App_Name_Real),
                        news.title,
                    ) + "\n" + url
                )
                // An explicit class name skips the chooser. If that app is absent, startActivity
                // throws, and runCatching captures the exception.
                setClassName(
                    "com.facebook.katana",
                    "com.facebook.composer.shareintent.ImplicitShareIntentHandlerDefaultAlias"
                )
                activity.startActivity(this)
            }
        }
        // Both onFailure blocks run for the same failure, in order: the stack trace is printed
        // first, then the install message is shown.
        startAppResult.onFailure { throwable ->
            throwable.printStackTrace()
        }.onFailure {
            showToastResId(R.string.App_Share_install)
        }
    }
}
