package adapter.holder

import ad.helper.AdListener

/**
 * Listener of the ad in a normal ad row: the row opens (with its divider) when the ad is ready
 * and is removed when the ad closes without having been shown.
 */
class NormalAdListener(private val holder: DividerAdViewHolder) : AdListener {
    override fun onAdPrepare() {
        holder.show()
        holder.updateDivider()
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
