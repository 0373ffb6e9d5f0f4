/*
 * Opens the story composer for a saved JPEG by its content URI and passes the app id read from
 * resources. It shows the install message when no activity resolves the intent.
 */
package app.share

import android.content.Intent
import android.net.Uri
import app.detail.cover.showToastResId
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import java.io.File

class InstagramStoryShareAction(
    private val activity: ShareAppActivity
) : (File, Uri) -> Unit {
    override fun invoke(savedImage: File, savedImageUri: Uri) {
        val appId = activity.getString(R.string.facebook_app_id)

        val intent = Intent("com.facebook.stories.ADD_TO_STORY").apply {
            setDataAndType(savedImageUri, "image/jpeg")
            // Assigning flags replaces any other flags and grants the receiving app read access to
            // savedImageUri, which it needs to load the image.
            flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            putExtra("com.facebook.platform.extra.APPLICATION_ID", appId)
        }

        // Only start the story composer when some app can handle it
        val startAppResult =
            if (activity.packageManager.resolveActivity(intent, 0) != null) {
                activity.startActivityForResult(intent, 0)
                true
            } else false

        if (!startAppResult)
            showToastResId(R.string.App_Share_install)
    }
}
