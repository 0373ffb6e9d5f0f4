package holder

import android.view.View
import app.adapter.detail.NewsReadStateHolder
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.FavorNews

/** A long press on a saved-news row: asks the screen for the row's menu (share, delete). */
class FavorNewsLongClickListener(
    private val favor: FavorNews.Item,
    private val position: Int,
    private val holder: NewsReadStateHolder
) : View.OnLongClickListener {
    override fun onLongClick(view: View): Boolean {
        holder.onClickLister.invoke(view, favor, ClickEvent.Share)
        return true
    }
}
