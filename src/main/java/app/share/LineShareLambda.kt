/*
 * Sends the news title and share URL as plain text straight to LINE's share picker, addressed by
 * explicit package and class name, and shows the install toast if that fails.
 */
package app.share

import android.content.Intent
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class LineShareLambda(
    private val activity: ShareAppActivity,
    private val news: News,
) : (String) -> Unit {
    override fun invoke(shareUrl: String) {
        val context = activity
        val title = news.title
        val result = kotlin.runCatching {
            val shareText =
                context.getString(R.string.App_Share_ShareText, context.getString(R.string.App_Name_Real), title)
            val intent = Intent(Intent.ACTION_SEND)
            intent.setClassName("jp.naver.line.android", "com.linecorp.line.share.common.view.FullPickerLaunchActivity")
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, shareText + "\n" + shareUrl)
            context.startActivity(intent)
            true
        }.onFailure { it.printStackTrace() }.getOrDefault(false)
        if (!result) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
