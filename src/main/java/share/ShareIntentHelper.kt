/*
 * Sends a news title and link, with an optional image, to specific apps through ACTION_SEND
 * intents. isResolveForItem decides whether a resolved activity belongs to a given share target,
 * and shareViaTelegram uses it to pick its target. shareToTwitter matches its own composer
 * activity and otherwise opens the web tweet page. shareViaTelegram returns false when no activity
 * matches, and both methods return false when anything is thrown.
 */
package share

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import com.talvodex.android.newstoday.R
import java.util.Locale

object ShareIntentHelper {


    /**
     * One target requires an exact package and activity class; the others match on a package
     * substring. Targets not listed return true, so any resolved activity counts for them.
     */
    fun isResolveForItem(resolveInfo: ResolveInfo, shareItem: ShareItem): Boolean {
        return when (shareItem) {
            ShareItem.ITEM_NEXT_DOOR -> {
                resolveInfo.activityInfo.packageName == "com.nextdoor"
                        && resolveInfo.activityInfo.name == "com.nextdoor.composition.activity.PostComposerActivity"
            }

            ShareItem.ITEM_REDDIT ->
                resolveInfo.activityInfo.packageName.contains("com.reddit.frontpage")

            ShareItem.ITEM_WHATSAPP -> {
                resolveInfo.activityInfo.packageName.contains("com.whatsapp")
            }

            ShareItem.ITEM_LINE -> {
                resolveInfo.activityInfo.packageName.contains("jp.naver.line.android")
            }

            ShareItem.ITEM_TELEGRAM,
            ShareItem.ITEM_IMAGE_TELEGRAM -> {
                resolveInfo.activityInfo.packageName.contains("org.telegram.messenger")
            }

            else -> {
                true
            }
        }
    }

    fun shareViaTelegram(context: Context, newsTitle: String, newsUrl: String, image: Uri?): Boolean {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (image == null) {
                shareIntent.type = "text/plain"
            } else {
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, image)
            }
            shareIntent.putExtra(Intent.EXTRA_TEXT, buildShareText(context, newsTitle, newsUrl))
            // Grants the receiving app read access to the image URI. setPackage then limits the
            // chooser to the first matching package, so it offers only that app's activities.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            val pm = context.packageManager
            // Flags 0 means matches are not limited to activities that declare CATEGORY_DEFAULT.
            val activityList = pm.queryIntentActivities(shareIntent, 0)
            val resInfo = activityList.firstOrNull { resolveInfo ->
                isResolveForItem(resolveInfo, ShareItem.ITEM_TELEGRAM)
            }
            if (resInfo != null) {
                val packageName = resInfo.activityInfo.packageName
                shareIntent.setPackage(packageName)
                context.startActivity(
                    Intent.createChooser(
                        shareIntent,
                        context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                    )
                )
                return true
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    fun shareToTwitter(context: Context, newsTitle: String, newsUrl: String, image: Uri?): Boolean {
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            if (image == null) {
                shareIntent.type = "text/plain"
            } else {
                shareIntent.type = "image/*"
                shareIntent.putExtra(Intent.EXTRA_STREAM, image)
            }
            val content = "【$newsTitle】$newsUrl"
            shareIntent.putExtra(Intent.EXTRA_TEXT, content)

            val pm = context.packageManager
            // An activity matches on the package prefix and a case-insensitive "composer" in its
            // class name. The first such activity receives the intent by explicit class name.
            val activityList: List<ResolveInfo> = pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY)
            // Prefer the Twitter app's composer activity; otherwise fall back to the web intent
            val resInfo: ResolveInfo? = activityList.firstOrNull { resolveInfo: ResolveInfo ->
                val activityInfo = resolveInfo.activityInfo
                activityInfo.packageName.startsWith("com.twitter.android")
                        && activityInfo.name.lowercase(Locale.getDefault())
                    .contains("composer".lowercase(Locale.getDefault()))
            }

            if (resInfo != null) {
                shareIntent.setClassName(resInfo.activityInfo.packageName, resInfo.activityInfo.name)
            } else {
                // The fallback drops the image and sends the title and URL as encoded query
                // parameters. For example, the title "A&B" becomes text=A%26B, so the ampersand
                // cannot end the parameter early.
                val encodeContent = Uri.encode(newsTitle)
                val encodeUrl = Uri.encode(newsUrl)
                val disContent =
                    String.format("https://twitter.com/intent/tweet?text=%s&url=%s", encodeContent, encodeUrl)
                val uri: Uri = Uri.parse(disContent)
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return true
            }

            // FLAG_ACTIVITY_NEW_TASK lets the start succeed when context is not an activity.
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(shareIntent)
            return true
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Fills App_Share_ShareText with the App_Name_Real string and the title, then puts the URL on
     * its own line after a newline.
     */
    fun buildShareText(context: Context, newsTitle: String, newsUrl: String): String {
        return "${context.getString(R.string.App_Share_ShareText, context.getString(R.string.App_Name_Real), newsTitle)}\n${newsUrl}"
    }
}
