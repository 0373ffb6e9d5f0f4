/*
 * Sends a news title and URL as plain text and prefers one of a listed set of SMS or messaging
 * apps. The same message goes in both EXTRA_TEXT and sms_body. Activities that resolve the intent
 * are scanned in order. The first whose activity class name contains a listed string becomes the
 * explicit target; if none matches, the intent stays implicit. Any thrown error leads to the
 * App_Share_install toast.
 */
package app.share

import android.content.Intent
import android.content.pm.PackageManager
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareSmsAction(private val activity: ShareAppActivity, private val news: News) :
    (String) -> Unit {
    override fun invoke(shareUrl: String) {
        var shareCompleted = false
        val title = news.title
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            //Instant messaging and SMS app packages
            val sharePackages =
                arrayOf(
                    "com.samsung.android.messaging",
                    "com.android.mms",
                    "com.google.android.apps.messaging",
                    "com.oneplus.mms",
                    "com.samsung.android.withtalk"
                )
            val sendMsg = activity.getString(
                R.string.App_Share_ShareText,
                activity.getString(R.string.App_Name_Real), title
            ) + "\n" + shareUrl
            shareIntent.putExtra(Intent.EXTRA_TEXT, sendMsg)
            // sms_body is the extra that some SMS apps read for the message text instead of
            // EXTRA_TEXT.
            shareIntent.putExtra("sms_body", sendMsg)

            val resInfoList = activity.packageManager.queryIntentActivities(
                shareIntent,
                PackageManager.MATCH_DEFAULT_ONLY
            )
            // Target the first activity that belongs to a known messaging app
            search@ for (resolveInfo in resInfoList) {
                for (pkg in sharePackages) {
                    // This tests the activity's class name rather than its package name, so it
                    // matches only when that class name contains one of the listed strings.
                    if (resolveInfo.activityInfo.name.contains(pkg)) {
                        shareIntent.setClassName(
                            resolveInfo.activityInfo.packageName,
                            resolveInfo.activityInfo.name
                        )
                        // The labelled break leaves both loops at the first match, so earlier
                        // entries in the resolve list take priority over later ones.
                        break@search
                    }
                }
            }

            // If nothing handles the intent, startActivity throws, the flag stays false and the
            // toast below is shown.
            activity.startActivity(shareIntent)
            shareCompleted = true
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        if (!shareCompleted) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
