/*
 * Binds a News item into a list card: publish time, an optional location row, covers, title, type
 * icon, read colour, likes, comments and listeners. bindNews drives everything and calls
 * bindCovers and bindFooter. Covers show either as one image through loadCoverImage or as two or
 * three tiles built in coverTiles. Tile placeholders come from loadingDrawable, which keeps one
 * drawable per layout in CollectionFactory, shared by every holder. Since holders are reused,
 * bindNews resets tiles and image visibility on each bind.
 */
package adapter.holder

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.text.TextUtils
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import yh.NewsCardStyle
import app.detail.cover.CollectionFactory
import app.detail.cover.dpToPx
import app.detail.cover.getScreenSize
import app.detail.cover.loadCoverImage
import app.init.ImageLoader
import app.ui.click.ClickEvent

/**
 * Open so subclasses can override bindNews; onFailLoadImage goes only to loadCoverImage, and
 * onClickLister goes to the comment view.
 */
open class NewsViewHolder2(
    val context: Context,
    val itemBinding: NewsCardStyle,
    val onClickLister: (android.view.View, Any, ClickEvent) -> Unit,
    val onFailLoadImage: (android.view.View, Any, ClickEvent) -> Unit
) : RecyclerView.ViewHolder(itemBinding.root) {

    /**
     * Made again from itemBinding.root, so both bindings address the same views; bindFooter uses
     * both.
     */
    var binding: NewsCardStyle = NewsCardStyle.bind(itemBinding.root)

    /**
     * A null or empty countryCode hides the location row without calling getDisplayArea; a null
     * languageCode is passed as an empty string.
     */
    open fun bindNews(news: News, countryCode: String? = "", languageCode: String? = "") {
        binding.publishTime.text = news.getPublish(context)

        val displayArea = if (TextUtils.isEmpty(countryCode)) {
            ""
        } else {
            news.getDisplayArea(countryCode ?: "", languageCode ?: "")
        }

        if (TextUtils.isEmpty(displayArea)) {
            binding.cityName.visibility = android.view.View.GONE
            binding.icLocation.visibility = android.view.View.GONE
            binding.dot.visibility = android.view.View.GONE
        } else {
            binding.cityName.visibility = android.view.View.VISIBLE
            binding.icLocation.visibility = android.view.View.VISIBLE
            binding.dot.visibility = android.view.View.VISIBLE
            binding.cityName.text = displayArea
        }

        var imageToLoad: ShapeableImageView? = binding.newsImage
        var imageToLoad2 = binding.newsImage2
        val textView = binding.newsTitle

        // coverList is rebuilt from the JSON on every bind; a null parse gives an empty list, so
        // the size check below sees 0.
        val covers = news.getCoverListFromJson()
        if (covers != null) {
            news.coverList = covers
        } else {
            news.coverList = ArrayList()
        }
        val coverList = news.coverList
        // Only non-media news with two or more covers gets tiles. Exactly two covers makes two
        // tiles, three or more makes three. The tiles of an earlier bind go, and the single image
        // shows again unless tiles take its place.
        binding.coverTiles.removeAllViews()
        binding.newsImage.visibility = android.view.View.VISIBLE
        // For example, one cover, or any media item, keeps the single image. Four covers on
        // ordinary news give three tiles from indices 0 to 2, and the fourth cover is not shown.
        if (coverList.size > 1 && !news.isMediaNews) {
            binding.newsImage.visibility = android.view.View.GONE
            // Nulling it skips loadCoverImage below, so the hidden single image gets no load.
            imageToLoad = null
            when (coverList.size) {
                2 -> bindCovers(false, news)
                else -> bindCovers(true, news)
            }
        }

        imageToLoad?.loadCoverImage(imageToLoad2, null, news, onFailLoadImage)

        textView.text = news.title
        textView.tag = news.id

        bindFooter(news)

        // Both listeners are replaced on each bind, so they refer to the news just bound.
        binding.root.setOnTouchListener(NewsTouchListener(this))
        binding.root.setOnClickListener(NewsClickListener(news, this))
    }

    fun bindFooter(news: News) {
        binding.run {
            // Video wins if an item is both video and voice; for neither, the type icon is hidden.
            if (news.isVideoNews) {
                ivType.visibility = android.view.View.VISIBLE
                ivType.setImageResource(R.drawable.icon_video)
            } else if (news.isVoiceNews) {
                ivType.visibility = android.view.View.VISIBLE
                ivType.setImageResource(R.drawable.ic_audio_frequency_list)
            } else {
                ivType.visibility = android.view.View.GONE
            }
            likeShareView.bind(news)
            // Only isRead == 1 greys the title with t3; any other value uses t1.
            if (news.isRead == 1) {
                newsTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.t3
                    )
                )
            } else {
                newsTitle.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.t1
                    )
                )
            }

            itemBinding.commentView.bindComment(news) {
                onClickLister(it, news, ClickEvent.CLICK_NEW_LIST_COMMENT)
            }
        }
    }

    fun bindCovers(isTriple: Boolean, news: News) {
        // Example with a 1080 px width and 3 px per dp: content is 1080 − 96 = 984 and height is
        // 984 / 1.7826 ≈ 552. A triple tile is (984 − 12) / 3 = 324, and a double tile is (984 −
        // 6) / 2 = 489.
        val screenWidth = context.getScreenSize().x.toFloat()
        val contentWidth = screenWidth - 16.dpToPx() * 2.0f
        val totalHeight = contentWidth / 1.7826f
        // The 4 dp or 2 dp subtracted equals the 1 dp margins set on the tiles below, so tiles
        // plus gaps fill contentWidth.
        val itemWidth = if (isTriple) {
            (contentWidth - 4.dpToPx()) / 3f
        } else {
            (contentWidth - 2.dpToPx()) / 2f
        }

        val itemWidthInt = itemWidth.toInt()
        val totalHeightInt = totalHeight.toInt()

        val loadingDrawable = loadingDrawable(isTriple, itemWidthInt, totalHeightInt)

        val image1 = ShapeableImageView(context)
        image1.layoutParams =
            LinearLayout.LayoutParams(itemWidthInt, totalHeightInt)
        (image1.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
            0,
            0,
            1.dpToPx().toInt(),
            0
        )
        // Only the outer corners are rounded: the left side here and the right side on the last
        // tile, while a middle tile stays square.
        image1.shapeAppearanceModel = image1.shapeAppearanceModel.toBuilder().apply {
            setTopLeftCornerSize(4.dpToPx())
            setBottomLeftCornerSize(4.dpToPx())
        }.build()
        val app = NewsApplication.getInstance()
        // Loading with the application context ties each request to the application lifecycle
        // rather than to a screen.
        Glide.with(app)
            .load(news.getCoverByIndex(0))
            .placeholder(loadingDrawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(image1)
        binding.coverTiles.addView(image1)
        // The last tile shows cover 1 with two tiles and cover 2 with three, so no index is
        // skipped.
        var indexStart = 1
        if (isTriple) {
            indexStart = 2
            val image2 = ShapeableImageView(context)
            image2.layoutParams =
                LinearLayout.LayoutParams(itemWidthInt, totalHeightInt)
            (image2.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
                1.dpToPx().toInt(),
                0,
                1.dpToPx().toInt(),
                0
            )
            val app2 = NewsApplication.getInstance()
            Glide.with(app2)
                .load(news.getCoverByIndex(1))
                .placeholder(loadingDrawable)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .into(image2)
            binding.coverTiles.addView(image2)
        }
        val image3 = ShapeableImageView(context)
        image3.layoutParams =
            LinearLayout.LayoutParams(itemWidthInt, totalHeightInt)
        (image3.layoutParams as? LinearLayout.LayoutParams)?.setMargins(
            1.dpToPx().toInt(),
            0,
            0,
            0
        )
        image3.shapeAppearanceModel = image3.shapeAppearanceModel.toBuilder().apply {
            setTopRightCornerSize(4.dpToPx())
            setBottomRightCornerSize(4.dpToPx())
        }.build()
        val app3 = NewsApplication.getInstance()
        Glide.with(app3)
            .load(news.getCoverByIndex(indexStart))
            .placeholder(loadingDrawable)
            .transition(DrawableTransitionOptions.withCrossFade())
            .centerCrop()
            .into(image3)
        binding.coverTiles.addView(image3)
    }

    // The loading placeholder is cached separately for the two- and three-image layouts
    private fun loadingDrawable(
        isTriple: Boolean,
        width: Int,
        height: Int
    ): LayerDrawable? {
        // The cache is keyed only by layout, so the first width and height seen fix the icon
        // insets for every later call.
        val cachedDrawable =
            if (isTriple) CollectionFactory.cachedDrawableA else CollectionFactory.cachedDrawableB
        return cachedDrawable ?: run {
            val drawable = ContextCompat.getDrawable(context, R.drawable.icon_picture_loading)
            val grayBackground = GradientDrawable()
            grayBackground.setColor(
                ContextCompat.getColor(
                    context,
                    R.color.c1_1
                )
            )
            // If the icon resource is missing, nothing is cached and null is returned, so the next
            // call tries again and tiles load without a placeholder.
            if (drawable != null) {
                // The insets centre a 50 dp icon. With 324 × 552 px and 3 px per dp, left and
                // right get (324 − 150) / 2 = 87 and top and bottom get (552 − 150) / 2 = 201.
                val insetTopBottom = ((height - 50.dpToPx()) / 2f).toInt()
                val insetLeftRight = ((width - 50.dpToPx()) / 2f).toInt()
                val layerDrawable = LayerDrawable(arrayOf(grayBackground, drawable))
                layerDrawable.setLayerInset(
                    1,
                    insetLeftRight,
                    insetTopBottom,
                    insetLeftRight,
                    insetTopBottom
                )
                if (isTriple) {
                    CollectionFactory.cachedDrawableA = layerDrawable
                } else {
                    CollectionFactory.cachedDrawableB = layerDrawable
                }
                layerDrawable
            } else null
        }
    }

    /**
     * Clears only the two single-image views, not the tiles in coverTiles; any exception is
     * printed and swallowed.
     */
    fun clearImages() {
        try {
            ImageLoader.with(NewsApplication.getInstance()).clear(binding.newsImage)
            ImageLoader.with(NewsApplication.getInstance()).clear(binding.newsImage2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
