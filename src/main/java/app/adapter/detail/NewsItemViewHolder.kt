/*
 * Binds a discussion or post item by filling author, publish info and avatar from the matching
 * content object. For posts it shows images unless no-image mode applies, then sets the body text.
 * contentText keeps the body, so bindContent() can later restyle it at a new text size without a
 * full rebind.
 */
package app.adapter.detail

import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setCopyActionMode
import app.detail.cover.setTextSizeAndSpacing
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.ObjTypeEnum
import com.tencent.mmkv.MMKV
import databinding.PostDiscussBinding
import java.util.ArrayList

/**
 * 讨论 / 帖子内容 ViewHolder
 */
class NewsItemViewHolder(
    val context: FragmentActivity,
    val binding: PostDiscussBinding,
    val onClickLister: (View, Any?, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Reset on each bind, so an item of another type or with no content shows empty text instead
     * of the previous row's.
     */
    var contentText: String = ""

    fun bind(news: News, textSize: Int, showImages: Boolean) {
        setCopyActionMode(binding.newsContent, news)

        val objType = news.objType
        contentText = ""
        // Discussion items never show images; their image grid is set to an empty list.
        if (objType == ObjTypeEnum.Discuss.getType()) {
            val content = news.getRealElectionContent()
            if (content != null) {
                contentText = content.getContent()
                binding.publishInfo.setText(content.getPublish(context))
                binding.authorName.setText(content.getAuthor())
                binding.avatarView.bindNews(news, null, null)
                binding.coverContent.setImages(ArrayList())
            }
        } else if (objType == ObjTypeEnum.Post.getType()) {
            val content = news.getRealPostContent()
            if (content != null) {
                contentText = content.getContent()
                binding.publishInfo.setText(content.getPublish(context))
                binding.authorName.setText(content.getAuthor())
                binding.avatarView.bindNews(news, null, null)

                // If the read fails, it falls back to mode 0.
                val browserMode = try { MMKV.defaultMMKV().decodeInt("browser_mode_key", 0) } catch (e: Exception) { e.toString(); 0 }
                // Images show when the caller asks for them or when the mode is anything but 2.
                // For example, mode 2 with showImages false empties the grid.
                if (showImages || browserMode != 2) {
                    val imageBigUrls = content.getImgList().map { it.bigUrl }
                    val thumbUrls = content.getImgList().map { it.thumbUrl }
                    binding.coverContent.setVisibility(View.VISIBLE)
                    // The gallery is filled in a posted task on a later main-thread pass. The big
                    // and thumbnail URL lists keep the same order as the image list.
                    binding.coverContent.post(ShowImageGalleryTask(this, imageBigUrls, thumbUrls))
                } else {
                    // 无图模式（browser_mode_key == 2）且未要求显示图片
                    binding.coverContent.setImages(ArrayList())
                }
            }
        }

        bindContent(textSize)

        // A touch listener is set on every bind, replacing any earlier one on the root view.
        binding.root.setOnTouchListener(NewsDetailFocusClearListenerE(this))
    }

    fun bindContent(textSize: Int) {
        // Size and spacing are applied before the text is set.
        binding.newsContent.setTextSizeAndSpacing(textSize, 17, 3)
        binding.newsContent.setText(contentText)
    }
}
