package util

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestListener
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News

/**
 * Shows the news cover in this image: [coverLayout] is hidden when the news has no cover, and
 * [playIcon] shows on video news. [listener] (may be null) hears how the load went.
 */
fun ImageView.loadNewsCover(playIcon: View?, coverLayout: View?, news: News, listener: RequestListener<Drawable>?) {
    if (!news.hasCover()) {
        coverLayout?.visibility = View.GONE
        return
    }
    coverLayout?.visibility = View.VISIBLE
    playIcon?.visibility = if (news.isVideoNews) View.VISIBLE else View.GONE
    Glide.with(this).load(news.cover)
        .placeholder(R.drawable.small_news_loading)
        .error(R.drawable.small_news_loading)
        .listener(listener)
        .into(this)
}
