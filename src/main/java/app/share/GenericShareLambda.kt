/*
 * Shares a news item's text and URL with one target app. It builds a plain-text ACTION_SEND
 * intent, pins it to one matching activity and starts it. The target is looked up first through
 * ShareIntentHelper's ITEM_NEXT_DOOR rule and then by package name. Every outcome where nothing
 * was started ends in the install toast.
 */
package app.share

import android.content.Intent
import android.content.pm.PackageManager
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareIntentHelper
import share.ShareItem

class GenericShareLambda(
    private val activity: ShareAppActivity,
    private val news: News,
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context = activity
        var mention = false
        var shared = false
        val title = news.title
        val shareIntent: Intent = Intent(Intent.ACTION_SEND)
        shareIntent.type = "text/plain"
        val shareText = context.getString(R.string.App_Share_ShareText, context.getString(R.string.App_Name_Real), title)
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareUrl)
        // Any exception from the package query or from startActivity is printed and leaves shared
        // false, so it also ends in the toast.
        kotlin.runCatching {
            val resolves = context.packageManager.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            resolves.let { mList ->
                val resolveInfos = mList.filter {
                    ShareIntentHelper.isResolveForItem(it, ShareItem.ITEM_NEXT_DOOR)
                }
                // When several activities qualify, the first match wins.
                var find = resolveInfos.firstOrNull()
                find?.activityInfo?.let { activityInfo ->
                    shareIntent.setClassName(activityInfo.packageName, activityInfo.name)
                    mention = true
                }
                // Falls back to an exact package-name match over the full, unfiltered list.
                if (!mention) {
                    find = mList.find { it.activityInfo.packageName == "com.nextdoor" }
                    find?.let {
                        it.activityInfo.let { activityInfo ->
                            shareIntent.setClassName(activityInfo.packageName, activityInfo.name)
                            mention = true
                        }
                    }
                }
            }
            // The intent is started only once setClassName has pinned it to a component, so it
            // goes straight to that app.
            if (mention) {
                context.startActivity(shareIntent)
                shared = true
            }
        }.onFailure { it.printStackTrace() }
        if (!shared) {
            showToastResId(R.string.App_Share_install)
        }
    }

}
