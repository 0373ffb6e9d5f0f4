package zenlefen

import com.talvodex.android.newstoday.network.rsp.pay.SkuItem

/**
 * The store's answer for the reader: currentSku is the product of an active subscription (empty
 * when there is none), productDetails the products on sale.
 */
data class PurchaseState(val currentSku: String, val productDetails: List<SkuItem>?)
