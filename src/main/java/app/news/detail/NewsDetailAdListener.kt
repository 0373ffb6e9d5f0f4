package app.news.detail

import ad.helper.AdListener
import android.view.View
import com.talvodex.android.newstoday.widget.news.detail.NewsCommonFirstParagraphView

/** The AI-summary ad of an article's first paragraph: its slot shows while an ad is shown. */
class NewsDetailAdListener(private val view: NewsCommonFirstParagraphView) : AdListener {
    override fun onAdPrepare() {}

    override fun onAdShow(provider: Int, price: Double) {
        view.binding.layoutAd.visibility = View.VISIBLE
    }

    override fun onAdClose(shown: Boolean) {
        view.binding.layoutAd.visibility = View.GONE
    }

    override fun onAdClick(provider: Int, price: Double) {}
}
