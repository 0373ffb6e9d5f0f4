/*
 * Handles a tap on an area keyword's follow button. It reports the tap through the holder's
 * callback, flips the keyword's follow flag, shows a toast only when the keyword is now followed,
 * and then redraws the button state.
 */
package adapter.holder

import android.view.View
import app.ui.click.ClickEvent
import app.detail.cover.showToastText
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.network.rsp.AreaKeyWord

class AreaKeyWordFollowClickListener(
    private val holder: FollowViewHolder,
    private val areaKeyWord: AreaKeyWord
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The callback runs before the flag flips, so it receives the keyword with its follow
        // state from before this tap.
        holder.onClickLister.invoke(view, areaKeyWord, ClickEvent.DETAIL_CLICK_TAG_OTHERS)
        areaKeyWord.follow = !areaKeyWord.follow
        if (areaKeyWord.follow) {
            showToastText(holder.binding.root.context.getString(R.string.App_Followed, areaKeyWord.getShowName()))
        }
        holder.updateFollowState(areaKeyWord.follow)
    }
}
