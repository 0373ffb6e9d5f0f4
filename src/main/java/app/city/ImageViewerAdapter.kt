/*
 * Feeds a RecyclerView image viewer that mixes photos with inserted native ads, and picks each
 * holder type from its ImageModel's class. Photos bind fully in onBindViewHolder: a cached bitmap
 * is shown at once, otherwise the holder loads the image, and the cover position may get a looping
 * guide animation. Ad slots stay empty on a full bind and only fill when the payload "update_ad"
 * arrives. The payloads "load_cover_done" and "hide_guide" update photo holders without a rebind.
 * The guide view is stored on the holder during the full bind, so the later payload calls depend
 * on that bind having run first.
 */
package app.city

import ad.helper.AdHelper
import adapter.holder.AdViewHolder
import adapter.holder.CloseClickAction
import adapter.holder.PhotoViewHolder
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.setDebouncedClickListener
import app.ui.click.ClickEvent
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.ImageModel
import com.talvodex.android.newstoday.ui.news.detail.image.ImageViewerActivity
import com.tencent.mmkv.MMKV
import databinding.ItemAdStyleImageViewerBinding
import databinding.ItemBigImageBinding

/**
 * 图片查看适配器
 */
class ImageViewerAdapter(
    private var imageModels: ArrayList<ImageModel>,
    val clickListener: (View, String) -> Unit,
    private val stateListener: (View, Any?, ClickEvent) -> Unit,
    val coverPosition: Int,
    val activity: Activity
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // 已创建的广告ViewHolder列表
    private val adViewHolders = ArrayList<View>()

    companion object {
        private const val TYPE_IMAGE = 1
        private const val TYPE_IMAGE_AD = 2  // 信息流插入的样式化广告
    }

    /**
     * Only ImageBean maps to TYPE_IMAGE; ImageAd and any other ImageModel subtype fall to the ad
     * type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (imageModels[position]) {
            is ImageModel.ImageBean -> TYPE_IMAGE
            else -> TYPE_IMAGE_AD
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return when {
            // Any view type other than TYPE_IMAGE_AD builds a photo holder, which receives both
            // listeners and the Activity.
            viewType != TYPE_IMAGE_AD -> PhotoViewHolder(
                ItemBigImageBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), clickListener, stateListener , activity
            )
            else -> {
                // 样式化广告 ViewHolder
                val binding = ItemAdStyleImageViewerBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
                val holder = AdViewHolder(binding)
                // The root view of each newly created ad holder is recorded in adViewHolders.
                adViewHolders.add(holder.itemView)
                holder
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is PhotoViewHolder -> {
                val imageModel = imageModels[position]
                // The guide applies only when there is more than one image and this is the cover
                // position. With 5 models and coverPosition 2, only position 2 qualifies; with a
                // single model it never does.
                val wasGuide = imageModels.size != 1 && position == coverPosition
                // A PhotoViewHolder bound to an ImageAd model gets nothing set.
                when (imageModel) {
                    is ImageModel.ImageAd -> {}
                    is ImageModel.ImageBean -> {
                    holder.imagePosition = position
                    holder.imageBean = imageModel
                    // A rebound or recycled holder drops any guide left from its previous bind.
                    holder.clearLoadingAnimation()

                        // coverPosition 对应的图片显示 guide
                        if (wasGuide) {
                            // A failed MMKV read counts as not yet shown, so the guide still
                            // appears.
                            val hasShown = try {
                                MMKV.defaultMMKV().decodeBool("guide_view_next_image", false)
                            } catch (_: Exception) { false }
                            if (!hasShown) {
                                // The animation loops until clearLoadingAnimation removes it,
                                // either on the next bind of this holder or on a "hide_guide"
                                // payload.
                                val lottie = LottieAnimationView(holder.binding.root.context).apply {
                                    layoutParams = FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.MATCH_PARENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                    ).apply { gravity = Gravity.CENTER_VERTICAL }
                                    setAnimation(R.raw.guide_next_image)
                                    repeatCount = LottieDrawable.INFINITE
                                    playAnimation()
                                }
                                // Stored on the holder so clearLoadingAnimation can later find and
                                // remove this exact view.
                                holder.loadingView = lottie
                                // Added to photoRoot, the view clearLoadingAnimation removes it from.
                                holder.binding.photoRoot.addView(lottie)
                            } else {
                                holder.clearLoadingAnimation()
                            }
                        }

                        // Cover and non-cover images take the same path: a usable cached bitmap is
                        // shown directly, otherwise bindPhoto loads the image.
                        if (!imageModel.isCover) {
                            val photoView = holder.binding.bigImage
                            // 优先检查自定义缓存
                            val cachedBitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                            // A recycled bitmap can no longer be drawn, so it counts as a cache
                            // miss and falls through to bindPhoto.
                            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                                // 命中自定义缓存，直接设置
                                photoView.setImageBitmap(cachedBitmap)
                                // Reports IMAGE_LOADED through the holder as a finished load
                                // would, then hides the loading indicator.
                                holder.onClick(
                                    photoView, holder.imagePosition, ClickEvent.IMAGE_LOADED
                                )
                                holder.binding.imgLoading.visibility = GONE
                            } else {
                                // 缓存未命中，加载图片
                                holder.bindPhoto()
                            }
                        } else {
                            // 同样处理封面图
                            val cachedBitmap = ImageViewerActivity.getCachedBitmap(imageModel.cacheKey)
                            if (cachedBitmap != null && !cachedBitmap.isRecycled) {
                                holder.binding.bigImage.setImageBitmap(cachedBitmap)
                                holder.onClick(
                                    holder.binding.bigImage,
                                    holder.imagePosition,
                                    ClickEvent.IMAGE_LOADED
                                )
                                holder.binding.imgLoading.visibility = GONE
                            } else {
                                holder.bindPhoto()
                            }
                        }
                        
                        // 使用防抖处理图片点击
                        holder.binding.bigImage.setDebouncedClickListener(CloseClickAction(holder))

                    }
                }
            }
            is AdViewHolder -> {
                // 广告在 "update_ad" payload 刷新时加载
            }
        }
    }

    /**
     * 使用payload进行局部刷新
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, 
        position: Int, 
        payloads: MutableList<Any?>
    ) {
        // Only the first payload is inspected. A non-empty list whose first entry is not
        // recognised changes nothing, and only an empty list falls back to a full bind.
        if (payloads.isNotEmpty()) {
            // 处理广告刷新
            if (holder is AdViewHolder) {
                if (payloads[0] is String && payloads[0] == "update_ad") {
                val model = imageModels[position]
                if (model is ImageModel.ImageAd) {
                        // The ad slot name is built from the model index; for example, index 3
                        // gives "Picture_List_3".
                        val adPosition = "Picture_List_" + model.index
                        // Any previous ad on this holder is destroyed before the new one replaces
                        // it, so a repeated "update_ad" does not leave two ads attached.
                        holder.adHandle?.destroy()
                        holder.adHandle = AdHelper.run {
                            // When ads are skipped, the handle becomes null and the slot stays
                            // empty.
                            if (shouldSkipAds()) null
                            else showNativeAd(
                                holder.binding.layoutAd,
                                adPosition,
                                R.layout.layout_ad_native_image,
                                1,
                                null
                            )
                        }
                    }
                }
            } else if (holder is PhotoViewHolder) {
            // 处理封面图加载完成、隐藏引导
                if (payloads[0] is String) {
                    val payload = payloads[0]
                    //封面图加载完成
                    if (payload == "load_cover_done") {
                        holder.binding.imgLoading.visibility = GONE
                    }
                    //隐藏引导动画
                    else if (payload == "hide_guide") {
                        // Removes the guide added during the full bind, found through the holder's
                        // stored loadingView.
                        holder.clearLoadingAnimation()
                    }
                }
            }
        } else {
            // With empty payloads, super routes to the two-argument onBindViewHolder for a full
            // bind.
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun getItemCount(): Int {
        return imageModels.size
    }
}
