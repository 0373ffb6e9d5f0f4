/*
 * Shows one full-width image in a list with Glide. bindPhoto needs imageBean to be set first. It
 * builds a cached placeholder with a centred loading icon on a tinted background, then starts the
 * load with a PhotoLoadListener. The listener reports success or failure through the holder's
 * callbacks with imagePosition, except that a cover image that fails goes to loadImageListener.
 * clearLoadingAnimation stops the optional loadingView and detaches it.
 */
package adapter.holder

import android.app.Activity
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.ImageModel
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import app.ui.click.ClickEvent
import databinding.ItemBigImageBinding
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import app.detail.cover.trackImageLoad
import app.detail.cover.trackImageLoadFailure

class PhotoViewHolder(
    val binding: ItemBigImageBinding,
    val loadImageListener: (View, String) -> Unit,
    val onClick: (View, Any?, ClickEvent) -> Unit,
    val activity: Activity
) :
    RecyclerView.ViewHolder(binding.root) {
    var imagePosition = 0
    var imageBean: ImageModel.ImageBean? = null
    var loadingView: LottieAnimationView? = null
    /**
     * Kept across binds; it stays null if the loading icon cannot be loaded, so a later bind tries
     * again.
     */
    private var placeholderDrawable: LayerDrawable? = null

    fun bindPhoto() {
        // Binding does nothing until imageBean is set.
        imageBean ?: return
        val data = imageBean ?: return
        val startTime = System.currentTimeMillis()

        val requestBuilder = Glide.with(NewsApplication.INSTANCE)
            .load(data.imageUrl)
        // The placeholder is built once per holder and reused for later binds
        binding.root.context?.let { context ->
            placeholderDrawable ?: kotlin.run {
                placeholderDrawable = context.run {
                    val drawable = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
                    val screenWidth = context.getScreenSize().x.toFloat() - 2 * 16.dpToPx()
                    val backgroundColor = GradientDrawable().apply {
                        setColor(ContextCompat.getColor(context, R.color.image_place_holder))
                    }
                    drawable?.let {
                        // Centres the 80dp icon vertically in a box whose height is screenWidth /
                        // 1.7826. At 3x density on a 1080px screen, screenWidth is 1080 - 96 =
                        // 984, the box is about 552, and the top inset is (552 - 240) / 2 = 156px.
                        val topInset = (screenWidth / 1.7826f - 80.dpToPx()) / 2
                        // On the same screen the left inset is (984 - 240) / 2 = 372px, and it is
                        // applied to both sides.
                        val leftInset = (screenWidth - 80.dpToPx()) / 2
                        LayerDrawable(arrayOf(backgroundColor, it)).apply {
                            setLayerInset(1, leftInset.toInt(), topInset.toInt(), leftInset.toInt(), topInset.toInt())
                        }
                    }
                }
                placeholderDrawable
            }
        }?.apply {
            requestBuilder.placeholder(this)
        } ?: run {
            // Reached when the view has no context or the icon drawable could not be loaded.
            requestBuilder.placeholder(R.drawable.image_loading)
        }
        requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).listener(PhotoLoadListener(data,this,startTime)).into(
            binding.bigImage
        )
    }

    /**
     * Nested but not inner, so it reaches the holder only through the holder parameter.
     */
    class PhotoLoadListener(val bean: ImageModel.ImageBean,val holder: PhotoViewHolder,val time:Long) : RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any?,
            target: Target<Drawable>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            // Cover images skip load-time recording and tracking, but the holder callback and the
            // loader hiding still run.
            if (!bean.isCover) {
                ImageViewerActivity.recordImageLoadTime(time,bean.index,bean.newsId)
                trackImageLoad(time,false,0L,"common",false)
            }
            holder.onClick(holder.binding.bigImage,holder.imagePosition,ClickEvent.IMAGE_LOADED)
            holder.binding.imgLoading.visibility = View.GONE
            // Returning false lets Glide still put the drawable into bigImage.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            // A failed cover hands its URL to loadImageListener; other images are tracked as
            // failures and reported with IMAGE_LOAD_FAIL.
            if (bean.isCover) {
                holder.loadImageListener(holder.binding.bigImage,bean.imageUrl)
            } else {
                trackImageLoadFailure(time,0L,"common",false)
                holder.onClick(holder.binding.bigImage, holder.imagePosition, ClickEvent.IMAGE_LOAD_FAIL)
            }
            // Returning true tells Glide the failure is handled, so it does not run the target's
            // own failure handling.
            return true
        }

    }

    fun clearLoadingAnimation() {
        loadingView?.apply {
            cancelAnimation()
            clearAnimation()
            // Removes the view only while it is still a direct child of photoRoot.
            if (binding.photoRoot.indexOfChild(loadingView)!=-1) binding.photoRoot.removeView(loadingView)
        }
    }

}
