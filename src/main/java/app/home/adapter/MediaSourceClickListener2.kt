/*
 * Passes a click to the media holder's callback with the bound NewsMedia and CLICK_MEDIA_SOURCE,
 * the same event MediaSourceLinkClickListener sends.
 */
package app.home.adapter

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.NewsMedia

class MediaSourceClickListener2(
    private val presenter: MediaViewHolder,
    private val media: NewsMedia
) : Function1<View, kotlin.Unit> {

    override fun invoke(view: View) {
        presenter.onClickListener.invoke(view, media, ClickEvent.CLICK_MEDIA_SOURCE)
    }
}
