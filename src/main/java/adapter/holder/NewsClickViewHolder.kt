/*
 * Holds a news row's binding and two callbacks. One takes clicks with the News and a ClickEvent,
 * and the other takes failed image loads.
 */
package adapter.holder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import databinding.NewsClickBinding

class NewsClickViewHolder(
        val binding: NewsClickBinding,
        val onClickListener: (View, News, ClickEvent) -> Unit,
        val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root)
