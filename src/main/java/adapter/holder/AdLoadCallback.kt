/*
 * Passes native ad events to an ArticleAdViewHolder. A prepared ad expands the row, and a close
 * with isClosed false hides it.
 */
package adapter.holder

import ad.helper.AdListener

class AdLoadCallback(
    private val owner: ArticleAdViewHolder
) : AdListener {
    override fun onAdPrepare() {
        owner.show()
    }

    override fun onAdShow(index: Int, price: Double) {
    }

    override fun onAdClose(isClosed: Boolean) {
        if (!isClosed) {
            owner.hide()
        }
    }

    override fun onAdClick(index: Int, price: Double) {
    }
}
