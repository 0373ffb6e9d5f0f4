package app.city

import android.view.View
import app.media.MediaFollowHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.NewsMedia

/**
 * The follow button of a followed-media row: hands the row's media to the holder's listener as a
 * follow click. kind is the button's code in the row (1: follow).
 */
class FollowClickListener(
    private val holder: MediaFollowHolder,
    private val media: NewsMedia,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        holder.onClickListener(view, media, ClickEvent.CLICK_FOLLOW)
    }
}
