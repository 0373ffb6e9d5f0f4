package app.city

import android.view.View
import app.media.MediaFollowHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.NewsMedia

/**
 * Taps on a followed-media row, handed to the holder's listener with the row's media: kind 0 is
 * the row itself (CLICK_MEDIA), kind 1 its follow button (CLICK_FOLLOW).
 */
class FollowClickListener(
    private val holder: MediaFollowHolder,
    private val media: NewsMedia,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClickListener(view, media, if (kind == 0) ClickEvent.CLICK_MEDIA else ClickEvent.CLICK_FOLLOW)
    }
}
