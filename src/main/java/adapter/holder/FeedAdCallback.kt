/*
 * Passes feed ad events to a DividerAdViewHolder. A prepared ad expands the row and updates its
 * divider for the browser mode, and a close with isClosed false hides the row.
 */
package adapter.holder

import ad.helper.AdListener

class FeedAdCallback(
    private val owner: DividerAdViewHolder
) : AdListener {
    override fun onAdPrepare() {
        owner.show()
        owner.updateDivider()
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
