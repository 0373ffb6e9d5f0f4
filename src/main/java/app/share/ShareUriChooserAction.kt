package app.share

import android.content.Intent
import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity

class ShareUriChooserAction(private val activity: ShareAppActivity) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        var shareCompleted = false
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "image/*"
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri)
            activity.startActivity(
                Intent.createChooser(
                    shareIntent,
                    activity.getString(R.string.App_Share, activity.getString(R.string.App_Name))
                )
            )
            // Setting this after startActivity means success only covers the chooser opening, not
            // what the user then picks.
            shareCompleted = true
        } catch (ex: Throwable) {
            ex.printStackTrace()
        }
        if (!shareCompleted) {
            showToastResId(R.string.App_Share_install)
        }
    }
}
