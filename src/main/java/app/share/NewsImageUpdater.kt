package app.share

import android.graphics.drawable.Drawable
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.talvodex.android.newstoday.ui.share.ShareAppActivity
import databinding.ShareBlackBinding
import kotlin.jvm.internal.Ref

/**
 * Puts the loaded drawable into the share layout's news image, or a placeholder chosen by news
 * object type when there is none. It then sets the shared loaded flag and posts the follow-up
 * callback to the activity's handler.
 */
class NewsImageUpdater(
    private val drawable: Drawable?,
    private val imageView: ShareBlackBinding,
    private val news: News,
    private val loaded: Ref.BooleanRef,
    private val activity: ShareAppActivity,
    private val callback: Runnable
) : Runnable {
    override fun run() {
        if (drawable != null) {
            imageView.ivNewsImage.setImageDrawable(drawable)
        } else {
            imageView.ivNewsImage.setImageResource(
                when (news.objType) {
                    ObjTypeEnum.Post.type -> R.drawable.small_news_user_content
                    ObjTypeEnum.Discuss.type -> R.drawable.small_election_share
                    else -> R.drawable.big_news_loading
                }
            )
        }
        // loaded is a Ref.BooleanRef, so this write is visible to any other holder of the same
        // reference.
        loaded.element = true
        ShareAppActivity.getHandler(activity).post(callback)
    }
}
