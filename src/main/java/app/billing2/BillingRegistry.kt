package app.billing2

import android.os.Handler
import android.os.Looper

object BillingRegistry {
    /**
     * One process-wide set; adding a token twice keeps one copy.
     */
    val handledPurchaseTokens: HashSet<String> = HashSet<String>()
    val mainHandler: Handler =
        Handler(Looper.getMainLooper())
}
