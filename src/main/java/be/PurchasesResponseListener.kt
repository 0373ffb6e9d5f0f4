package be

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.talvodex.android.newstoday.ui.vip.VipActivity
import zenlefen.PurchaseState

/**
 * Takes the store's list of the reader's subscriptions to the VIP screen: the product of a
 * purchased subscription, or none. A failed query counts as no purchase.
 */
class PurchasesResponseListener(private val activity: VipActivity) :
    com.android.billingclient.api.PurchasesResponseListener {

    override fun onQueryPurchasesResponse(result: BillingResult, purchases: List<Purchase>) {
        val currentSku = if (result.responseCode == BillingClient.BillingResponseCode.OK) {
            purchases.firstOrNull { it.purchaseState == Purchase.PurchaseState.PURCHASED }?.products?.firstOrNull() ?: ""
        } else {
            ""
        }
        activity.viewModel.purchaseState.postValue(
            PurchaseState(currentSku, activity.viewModel.skuListLiveData.value)
        )
    }
}
