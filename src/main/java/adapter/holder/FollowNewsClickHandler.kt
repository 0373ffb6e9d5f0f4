/*
 * Reports a follow tap on a news source to the holder callback twice, first as a tag event and
 * then as a follow event, with a toast in between.
 */
package adapter.holder

import app.detail.cover.showToastText
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import kotlin.jvm.internal.Lambda

class FollowNewsClickHandler(
    val holder: FollowViewHolder,
    val news: News,
    val mediaName: String
) : Lambda<Unit>(1), (android.view.View) -> Unit {

    override fun invoke(it: android.view.View) {
        holder.onClickLister(it, news, ClickEvent.DETAIL_CLICK_TAG_OTHERS)
        // The toast shows only when news.followed is 0 at tap time; this handler never changes
        // that field.
        if (news.followed == 0) {
            val string = holder.binding.root.context.getString(R.string.App_Followed, mediaName)
            showToastText(string)
        }
        holder.onClickLister(it, news, ClickEvent.DETAIL_CLICK_FOLLOW)
    }
}
