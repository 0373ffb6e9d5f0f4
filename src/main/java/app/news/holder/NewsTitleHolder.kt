/*
 * Row holder for a news title; bindReadState colors the title by the item's read flag.
 */
package app.news.holder

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.NewsTitleBinding

class NewsTitleHolder(
    val context: Context,
    val binding: NewsTitleBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(binding.root) {

    fun bindReadState(news: News) {
        // Only isRead equal to 1 counts as read and gets t3; 0 or any other value gets t1, so a
        // recycled row is recolored either way.
        if (news.isRead == 1) {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t3))
        } else {
            binding.title.setTextColor(ContextCompat.getColor(context, R.color.t1))
        }
    }
}
