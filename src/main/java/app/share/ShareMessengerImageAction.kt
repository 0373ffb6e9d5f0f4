package app.share

import android.content.Intent
import android.content.pm.ResolveInfo
import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

/**
 * share image
 */
class ShareMessengerImageAction(
    private val activity: ShareAppActivity,
    private val news: News,
    private val uri: Uri?
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        var shareCompleted = false
        val title = news.title
        val messengerIntent = Intent()
        messengerIntent.action = Intent.ACTION_SEND
        messengerIntent.type = "image/*"
        messengerIntent.putExtra(Intent.EXTRA_TITLE, title)
        messengerIntent.putExtra(
            Intent.EXTRA_TEXT,
            activity.getString(
                R.string.App_Share_ShareText,
                activity.getString(R.string.App_Name_Real), title
            ) + "\n" + shareUrl
        )
        messengerIntent.putExtra(Intent.EXTRA_STREAM, uri)
        // This grant lets the receiving app open the content URI passed as EXTRA_STREAM.
        messengerIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // Flags 0 means the results are not limited to activities that accept the default
        // category.
        val resInfoList = activity.packageManager.queryIntentActivities(messengerIntent, 0)
        var selectInfo: ResolveInfo? = null
        for (resInfo in resInfoList) {
            val packName = resInfo.activityInfo.packageName
            // The match uses contains, not equality, and the first matching entry in resolve order
            // wins.
            if (packName.contains("com.facebook.orca")) {
                selectInfo = resInfo
                break
            }
        }
        if (selectInfo != null) {
            messengerIntent.setPackage(selectInfo.activityInfo.packageName)
            activity.startActivity(
                Intent.createChooser(
                    messengerIntent,
                    activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                )
            )
            shareCompleted = true
        }
        if (!shareCompleted) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
