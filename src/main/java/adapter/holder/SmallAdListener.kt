package adapter.holder

import ad.helper.AdListener

/**
 * Listener of the ad in a small ad row: the row opens when the ad is ready and is removed when
 * the ad closes without having been shown.
 */
class SmallAdListener(private val holder: ArticleAdViewHolder) : AdListener {
    override fun onAdPrepare() {
        holder.show()
    }

    override fun onAdShow(provider: Int, price: Double) {
    }

    override fun onAdClose(shown: Boolean) {
        if (!shown) {
            holder.hide()
        }
    }

    override fun onAdClick(provider: Int, price: Double) {
    }
}
