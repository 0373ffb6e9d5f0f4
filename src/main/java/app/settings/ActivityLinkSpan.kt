package app.settings

import android.app.Activity
import android.view.View
import com.talvodex.android.newstoday.ui.comment.AllCommunityGuidelinesActivity

/** Click action of the community-guidelines link: opens the guidelines page. */
class ActivityLinkSpan(private val activity: Activity) : (View) -> Unit {
    override fun invoke(view: View) {
        AllCommunityGuidelinesActivity.start(activity, false)
    }
}
