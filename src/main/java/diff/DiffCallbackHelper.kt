package diff

import androidx.recyclerview.widget.DiffUtil
import com.talvodex.android.newstoday.model.TopNewsModel

/**
 * Rows of the hot-news list are the same row when they show the same news (or are the same ad
 * or end row); their content is the same when equal.
 */
class DiffCallbackHelper : DiffUtil.ItemCallback<TopNewsModel>() {
    override fun areItemsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = when {
        oldItem is TopNewsModel.TopNews && newItem is TopNewsModel.TopNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.HottestNews && newItem is TopNewsModel.HottestNews -> oldItem.news.newsId == newItem.news.newsId
        oldItem is TopNewsModel.SearchTopNews && newItem is TopNewsModel.SearchTopNews -> oldItem.news.newsId == newItem.news.newsId
        else -> oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: TopNewsModel, newItem: TopNewsModel): Boolean = oldItem == newItem
}
