/*
 * Copies a share URL to the system clipboard as plain text and then shows a confirmation message;
 * it serves as a (String) -> Unit callback that receives the URL.
 */
package app.share

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class CopyLinkAction(private val activity: ShareAppActivity) : (String) -> Unit {
    override fun invoke(url: String) {
        val clipboard =
            activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clip = ClipData.newPlainText("", url)
        clipboard.setPrimaryClip(clip)
        showToastResId(R.string.App_Share_Copied)
    }
}
