package ui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.detail.cover.dpToPx
import app.init.ImageLoader
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.PostContent

/**
 * The pictures of a reader's post in a list: its first four images side by side (thumbnails,
 * the big picture when a post has no thumbnail).
 */
class PostImagesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val row = LinearLayout(context).apply { orientation = LinearLayout.HORIZONTAL }

    init {
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun bind(post: PostContent) {
        row.removeAllViews()
        val height = 96.dpToPx().toInt()
        val gap = 2.dpToPx().toInt()
        post.imgList.take(4).forEach { image ->
            val view = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
            val params = LinearLayout.LayoutParams(0, height, 1f)
            params.marginEnd = gap
            row.addView(view, params)
            val url = image.thumbUrl.ifEmpty { image.bigUrl }
            ImageLoader.with(view).load(url).placeholder(R.drawable.small_news_loading).into(view)
        }
    }
}
