package app.billing2

import android.os.Handler
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.talvodex.android.newstoday.NewsApplication

object BillingRegistry {
    /**
     * One process-wide set; adding a token twice keeps one copy.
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
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {}

                    override fun onBillingServiceDisconnected() {}
                })
            }
    }
}
