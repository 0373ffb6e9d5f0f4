/*
 * Sends the news title and link as an email through a mailto SENDTO intent, and shows the install
 * prompt toast when no mail app can handle it or the launch throws.
 */
package app.share

import android.content.Intent
import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareViaEmail(private val activity: ShareAppActivity, private val news: News) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context = activity
        val title = news.title
        try {
            // SENDTO with a bare "mailto:" URI limits matching activities to mail clients.
            val it = Intent(Intent.ACTION_SENDTO);
            // 正确：使用SENDTO操作
            it.setData( Uri.parse("mailto:"));
            // 正确：使用mailto支持，以保证只有邮件客户端能够响应
            it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Body is the formatted share sentence from the app name and title, then a newline and
            // the URL.
            it.putExtra(
                Intent.EXTRA_TEXT, context.getString(
                    R.string.App_Share_ShareText,
                    context.getString(R.string.App_Name_Real),
                    title
                ) + '\n' + shareUrl
            )
            // The subject wraps the title in corner brackets, so a title of "Rain" becomes
            // "【Rain】".
            it.putExtra(
                Intent.EXTRA_SUBJECT,
                "【$title】"
            )
            // resolveActivity returns null when no installed app handles mailto, which yields
            // false and the toast.
            if (it.resolveActivity(context.packageManager) != null) {
                context.startActivity(it)
                true
            } else {
                false
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            false
        }?.let {
            if (!it){
                showToastResId(R.string.App_Share_install)
            }
        }
    }


}
