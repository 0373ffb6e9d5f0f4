// Stand-in for the Play Billing client (com.android.billingclient.api.BillingClient). There is no
// Play Store here and nothing is ever bought: the connection comes up, and every purchase query
// answers OK with no purchases, so the user stays unpaid. Answers come on the main thread.
package com.android.billingclient.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public final class BillingClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean ready;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public interface BillingResponseCode {
        int OK = 0;
        int SERVICE_DISCONNECTED = -1;
        int ITEM_NOT_OWNED = 8;
    }

    public interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(final BillingClientStateListener listener) {
        ready = true;
        mainHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, final PurchasesResponseListener listener) {
        final BillingResult result = ready
                ? new BillingResult(BillingResponseCode.OK, "")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        mainHandler.post(() -> listener.onQueryPurchasesResponse(result, Collections.<Purchase>emptyList()));
    }

    /** The stand-in store sold nothing, so no purchase token is owned: every acknowledge is refused. */
    public void acknowledgePurchase(AcknowledgePurchaseParams params, final AcknowledgePurchaseResponseListener listener) {
        final BillingResult result = ready
                ? new BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "item not owned")
                : new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "not connected");
        mainHandler.post(() -> listener.onAcknowledgePurchaseResponse(result));
    }

    public static final class Builder {
        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient();
        }
    }
}
