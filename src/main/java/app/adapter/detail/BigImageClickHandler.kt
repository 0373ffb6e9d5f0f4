/*
 * Caches the holder's scaled bitmap in the image viewer under the context's string plus "_" plus
 * the position. It then reports the big-image click with that position.
 */
package app.adapter.detail

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity

/**
 * 大图点击处理器
 */
class BigImageClickHandler(
    val holder: NewsImageViewHolder,
    val position: Int
) : (View) -> Unit {
    override fun invoke(view: View) {
        ImageViewerActivity.cacheBitmap(holder.context.toString() + "_" + this.position, holder.scaledBitmap)
        holder.onClickLister(view, this.position, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
    }
}
