/*
 * Click handler that reports the tapped subject of a followed-subject item to the card holder's
 * callback, tagged as a user content subject click.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import app.city.FollowListItem

class UserSubjectClickListener(
    private val holder: CardHolder,
    private val item: FollowListItem.SubjectTagItem
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        holder.onClickLister.invoke(view, item.subject, ClickEvent.CLICK_USER_CONTENT_SUBJECT)
    }
}
