/*
 * Handles a tap on an article's big image. Video news whose videoId lacks "youtube" (in any case)
 * is ignored. Otherwise the image's bitmap layers are cached for the image viewer, and the tap
 * goes to the holder's click callback as a big-image event.
 */
package app.adapter.detail

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity

class BigImageClickListener(
    private val news: News,
    private val holder: ArticleViewHolder,
) : Function1<View, Unit> {

    override fun invoke(view: View) {

        if (news.isVideoNews && !news.videoId.contains("youtube", true)) {
            return
        }

        val drawable = holder.binding.bigImage.drawable

        // Only the layers of a LayerDrawable are cached, all under the one key "<context>_0", so
        // the last bitmap layer wins; any other drawable caches nothing, but the click is still
        // forwarded.
        if (drawable is LayerDrawable) {
            for (i in 0 until drawable.numberOfLayers) {
                val layerDrawable = drawable.getDrawable(i)
                if (layerDrawable is BitmapDrawable) {
                    val bitmapDrawable = layerDrawable as BitmapDrawable?
                    val bitmap = bitmapDrawable?.bitmap
                    ImageViewerActivity.cacheBitmap("${holder.context}_0", bitmap)
                }
            }
        }

        holder.onClickLister.invoke(view, news, ClickEvent.DETAIL_CLICK_VIEW_BIG_IMAGE)
    }
}
