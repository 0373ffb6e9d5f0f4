/*
 * Sends the news title and share URL as plain text straight to the com.whatsapp package, without a
 * chooser. The message is App_Share_ShareText formatted with the real app name and the title,
 * followed by a newline and the URL.
 */
package app.share

import android.content.Intent
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareWhatsAppAction(private val activity: ShareAppActivity, private val news: News) :
    (String) -> Unit {
    override fun invoke(shareUrl: String) {
        var shareCompleted = false
        val title = news.title
        try {
            val sendIntent = Intent(Intent.ACTION_SEND)
            sendIntent.setPackage("com.whatsapp")
            sendIntent.type = "text/plain"
            val sendMsg = activity.getString(
                R.string.App_Share_ShareText,
                activity.getString(R.string.App_Name_Real), title
            ) + "\n" + shareUrl
            sendIntent.putExtra(Intent.EXTRA_TEXT, sendMsg)
            // If no activity in that package accepts the intent, startActivity throws and the
            // catch leaves shareCompleted false, which triggers the toast.
            activity.startActivity(sendIntent)
            shareCompleted = true
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        if (!shareCompleted) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
