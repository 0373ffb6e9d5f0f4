package app.billing2

import app.detail.cover.ErrorReporter
import app.billing2.BillingRegistry as SingletonHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talvodex.android.newstoday.NewsApplication
import com.novanews.paysdk.core.model.GoogleAckModel
import com.android.billingclient.api.QueryPurchasesParams
import com.talvodex.android.newstoday.ui.vip.VipActivity
import be.PurchasesResponseListener
import kotlinx.coroutines.sync.Mutex

object GoogleServiceChecker {
    var skuLogEnabled = true


    /**
     * Acknowledges only when model, purchaseToken and purchase are all non-null, and otherwise
     * does nothing. A failure is reported with the current Play services state rather than thrown.
     */
    fun acknowledgePurchase(model: GoogleAckModel?) {
        if (model != null && model.purchaseToken != null && model.purchase != null) {
            if (GoogleServiceChecker.skuLogEnabled)
                model.sku
            try {
                SingletonHolder.acknowledgePurchase(model.purchase, model.skuType)
            } catch (e: Exception) {
                ErrorReporter.report("GoogleServiceCheck ${isGooglePlayAvailable()}", e)
            }

        }
    }

    /**
     * Checks the store before the product is bought: asks for the reader's subscriptions, whose
     * answer goes to the VIP screen. When the store can't be asked, the product is posted as
     * failed and the failure is reported with the current Play services state.
     */
    fun checkGoogleService(activity: VipActivity, sku: String?) {
        try {
            val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
            SingletonHolder.client.queryPurchasesAsync(params, PurchasesResponseListener(activity))
        } catch (e: Exception) {
            activity.viewModel.payFailedSku.postValue(sku ?: "")
            ErrorReporter.report("GoogleServiceCheck ${isGooglePlayAvailable()}", e)
        }
    }

    /**
     * Gives false when the availability check throws, as well as when services are missing.
     */
    fun isGooglePlayAvailable(): Boolean {
        val result: Boolean
        try {
            result =
                GoogleApiAvailability.getInstance()
                    .isGooglePlayServicesAvailable(NewsApplication.INSTANCE) == ConnectionResult.SUCCESS
        } catch (e: Exception) {
            return false
        }

        return result
    }

    private val billingComponent = Mutex()
}
