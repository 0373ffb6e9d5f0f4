/*
 * Runs the chosen share item through the activity, then closes the share dialog.
 */
package app.share

import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import share.ShareItem

class ShareTargetSelected(private val activity: ShareAppActivity) : (ShareItem) -> Unit {
    override fun invoke(it: ShareItem) {
        ShareAppActivity.handleShareItem(activity, it)
        activity.shareDialog?.dismiss()
    }
}
