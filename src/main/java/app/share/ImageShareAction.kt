/*
 * Shares an image URI together with the news text and URL, but only to an installed Instagram
 * activity found among the ACTION_SEND handlers. Otherwise, or on any exception, it shows the
 * install message.
 */
package app.share

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ImageShareAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val imageUri: Uri
) : (String) -> Unit {
    override fun invoke(url: String) {
        val context: Context = activity

        val startAppResult = runCatching {
            // run yields a Boolean: true once the chooser has started, false when no Instagram
            // handler exists.
            Intent(Intent.ACTION_SEND).run {
                type = "image/*"
                val shareBody = context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    news.title,
                ) + "\n" + url
                putExtra(Intent.EXTRA_TEXT, shareBody)
                putExtra(Intent.EXTRA_STREAM, imageUri)
                val ressolvers = context.packageManager.queryIntentActivities(this, 0)
                val instagram = "com.instagram.android"
                val resolveInfo =
                    ressolvers.firstOrNull { it.activityInfo.packageName.startsWith(instagram) }
                if (resolveInfo != null) {
                    // Restricting the intent to the matched package limits the chooser to that
                    // app's targets.
                    setPackage(resolveInfo.activityInfo.packageName)
                    context.startActivity(
                        Intent.createChooser(
                            this,
                            context.getString(
                                R.string.App_Share,
                                context.getString(R.string.App_Name)
                            )
                        )
                    )
                    true
                } else false
            }
        }
        startAppResult.onFailure { throwable ->
            throwable.printStackTrace()
        }
        // getOrDefault turns both an exception and a false result into false, so either case ends
        // in the install message.
        if (!startAppResult.getOrDefault(false)) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
