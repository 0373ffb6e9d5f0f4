/*
 * Ad lifecycle callbacks; onAdClose's flag tells whether the ad appeared.
 */
package ad.helper

/**
 * 广告监听器
 */
interface AdListener {
    fun onAdPrepare()
    fun onAdShow(provider: Int, price: Double)
    fun onAdClose(shown: Boolean)
    fun onAdClick(provider: Int, price: Double)
}
