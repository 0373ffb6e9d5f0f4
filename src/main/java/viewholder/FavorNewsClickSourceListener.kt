package viewholder

import android.view.View
import app.adapter.detail.NewsReadStateHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.FavorNews

/** A tap on the source icon of a saved-news row: asks the screen to open the source's page. */
class FavorNewsClickSourceListener(
    private val favor: FavorNews.Item,
    private val position: Int,
    private val holder: NewsReadStateHolder
) : (View) -> Unit {
    override fun invoke(view: View) {
        holder.onClickLister.invoke(view, favor, ClickEvent.OfficialMedia)
    }
}
