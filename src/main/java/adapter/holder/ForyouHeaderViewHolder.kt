/*
 * Fills the For You header on each bind. It shows or hides the city line by the location flag,
 * then rebuilds the column of tappable top-news titles from scratch, since the holder is reused
 * across binds.
 */
package adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.location.CityLocator
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import yh.ForyouHeaderBinding

/**
 * The For You header: with location on, the city over a column of top news titles (at most
 * MAX_HOT_HEAD_COUNT). A tap on a title goes to onClickListener as CLICK_FORYOU_TOP.
 */
class ForyouHeaderViewHolder(
    val binding: ForyouHeaderBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isLocationEnabled: Boolean, list: List<News>?) {
        if (isLocationEnabled) {
            binding.tvLocation.visibility = View.VISIBLE
            binding.tvLocation.text = CityLocator.getLocationName()
        } else {
            // GONE rather than INVISIBLE, so the titles move up into the freed space.
            binding.tvLocation.visibility = View.GONE
        }
        // Titles from the previous bind are removed first; without this, each bind would add
        // another set under the old one.
        binding.newsContainer.removeAllViews()
        // A null list shows no titles, and a longer one is cut to its first MAX_HOT_HEAD_COUNT
        // items.
        list.orEmpty().take(NewsModel.MAX_HOT_HEAD_COUNT).forEach { news ->
            val title = TextView(binding.root.context).apply {
                text = news.title
                tag = news.id
                maxLines = 2
                setTextColor(ContextCompat.getColor(context, R.color.t1))
                setPadding(0, 6.dpToPx().toInt(), 0, 6.dpToPx().toInt())
                setOnClickListener(app.media.ClickListener(this@ForyouHeaderViewHolder, news, 1))
            }
            binding.newsContainer.addView(title)
        }
    }
}
