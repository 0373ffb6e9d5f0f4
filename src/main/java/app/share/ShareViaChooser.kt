/*
 * Shares the news as plain text through the system app chooser, and shows the install prompt toast
 * if starting the chooser throws.
 */
package app.share

import android.content.Intent
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareViaChooser(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context = activity
        val title = news.title
        // The try/catch is an expression: true after the chooser starts, false on any Throwable.
        try {
            val it = Intent(Intent.ACTION_SEND)
            //实现好友内容的发送。
            it.setType("text/plain")
            // Text is the formatted share sentence built from the app name and title, then a
            // newline and the URL.
            it.putExtra(
                Intent.EXTRA_TEXT, context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    title
                ) + '\n' + shareUrl
            )
            // The chooser title is the App_Share string filled with the app name.
            context.startActivity(
                Intent.createChooser(
                    it,
                    context.getString(R.string.App_Share, context.getString(R.string.App_Name))
                )
            )
            true
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }?.let {
            // Only a failed launch shows the toast.
            if (!it){
                showToastResId(R.string.App_Share_install)
            }
        }
    }
}
