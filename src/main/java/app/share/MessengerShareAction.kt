package app.share

import android.net.Uri
import com.facebook.internal.l_2
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import e9.e_2
import e9.f_2
import f9.b_2
import share.ShareHolder

class MessengerShareAction(
    private val activity: ShareAppActivity,
    private val news: News
) : (String) -> Unit {
    override fun invoke(url: String) {
        val facebookShareDialog = b_2(activity)
        facebookShareDialog.c(ShareHolder.facebookHelper, p8.h_2())

        val sharePhoto = f_2.a_2()
        // The same url is set here as a parsed Uri and is also appended to the text below.
        sharePhoto.a = Uri.parse(url)
        val sharePhotoContent = e_2.a_2()
        // This matches the text of the other share actions: formatted app name and title, a
        // newline, then the url.
        val shareText = activity.getString(
            R.string.App_Share_ShareText,
            activity.getString(R.string.App_Name_Real),
            news.title,
        ) + "\n" + url
        sharePhotoContent.a = shareText
        sharePhoto.f = e_2(sharePhotoContent)
        val shareContent = f_2(sharePhoto)
        facebookShareDialog.f = true
        facebookShareDialog.e(shareContent, l_2.e)
    }
}
