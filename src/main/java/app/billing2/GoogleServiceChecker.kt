package app.billing2

import app.detail.cover.ErrorReporter
import app.util.SingletonHolder
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.talvodex.android.newstoday.NewsApplication
import com.novanews.paysdk.core.model.GoogleAckModel
import jp.d_2
import x5.h_2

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
                SingletonHolder.helper.acknowledgePurchase(model.purchase, model.skuType)
            } catch (e: Exception) {
                ErrorReporter.report("GoogleServiceCheck ${isGooglePlayAvailable()}", e)
            }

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

    private val billingComponent = h_2.a() as d_2
}
