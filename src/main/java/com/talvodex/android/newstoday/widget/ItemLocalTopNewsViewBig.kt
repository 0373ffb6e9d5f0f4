/*
 * Inflates the big local top-news layout into this RelativeLayout and exposes its top image view
 * through topNewsImage. The class has no bind method of its own. Its Glide RequestManager is built
 * from the application instance, so those requests follow the app's lifetime rather than this
 * view's.
 */
package com.talvodex.android.newstoday.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.google.android.material.imageview.ShapeableImageView
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import databinding.ItemLocalTopNewsBigBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class ItemLocalTopNewsViewBig(context: Context, attrs: AttributeSet?) :
    RelativeLayout(context, attrs, 0) {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private val binding: ItemLocalTopNewsBigBinding

    private val requestManager: RequestManager

    init {
        val view =
            LayoutInflater.from(context).inflate(R.layout.item_local_top_news_big, this, false)
        addView(view)
        binding = ItemLocalTopNewsBigBinding.bind(view)
        requestManager = Glide.with(NewsApplication.INSTANCE)
    }

    val topNewsImage: ShapeableImageView
        get() = binding.newsImageTop
}
