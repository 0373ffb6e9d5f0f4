/*
 * Keeps one Play Billing client for the whole process, built from the application context on first
 * access, and acknowledges purchases through it. The store answers each acknowledgement in a
 * callback, and only tokens answered with OK are recorded in handledPurchaseTokens.
 */
package app.billing2

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.talvodex.android.newstoday.NewsApplication

object BillingRegistry {
    /**
     * Only the OK branch of the acknowledge callback adds to it; a token added twice is kept once.
     */
    val handledPurchaseTokens: HashSet<String> = HashSet<String>()
    val mainHandler: Handler =
        Handler(Looper.getMainLooper())

    /** The app's connection to the store, made on first use. */
    val client: BillingClient by lazy {
        BillingClient.newBuilder(NewsApplication.getContext())
            .enablePendingPurchases()
            .build()
            .also {
                // The connection starts inside the lazy block, so the first read of client also
                // begins connecting; setup results and disconnects are not acted on.
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {}

                    override fun onBillingServiceDisconnected() {}
                })
            }
    }

    /** Acknowledges a purchase with the store; a token the store accepts is kept as handled. */
    fun acknowledgePurchase(purchase: Purchase, skuType: String?) {
        val token = purchase.purchaseToken
        val params = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(token).build()
        client.acknowledgePurchase(params) { result ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                handledPurchaseTokens.add(token)
            }
        }
    }
}
