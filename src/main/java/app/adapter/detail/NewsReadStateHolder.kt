/*
 * Row for a news item whose title colour follows its read flag. bindNews() refreshes the publish
 * info and that colour, and NewsClickHandler calls it again after marking an item read.
 * clearImageCache() clears image loads on the row's two image views.
 */
package app.adapter.detail

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.init.ImageLoader
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import databinding.NewsItemBinding

/**
 * 新闻阅读状态 ViewHolder
 *
 * 根据新闻的已读/未读状态设置标题颜色
 */
class NewsReadStateHolder(
    val context: FragmentActivity,
    val binding: NewsItemBinding,
    val onClickLister: (View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Calls ImageLoader.with on the application context when the holder is created; the returned
     * value is not kept.
     */
    init {
        ImageLoader.with(NewsApplication.INSTANCE)
    }

    fun clearImageCache() {
        // Exceptions while clearing are printed and not rethrown.
        try {
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.firstImage)
            ImageLoader.with(NewsApplication.INSTANCE).clear(binding.secondImage)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 绑定发布信息并更新已读/未读 UI 状态
     */
    fun bindNews(new: News, showAsRead: Boolean) {
        binding.publishInfo.setText(new.getPublish(context))

        // Only isRead == 1 counts as read. Any other value, e.g. 0, gives the unread colour t1.
        if (new.isRead == 1) {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t3)) // already read
        } else {
            binding.newsTitle.setTextColor(ContextCompat.getColor(context, R.color.t1)) // unread
        }
    }
}
