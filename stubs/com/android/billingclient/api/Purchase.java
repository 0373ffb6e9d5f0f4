// Stand-in for a Play Billing purchase (com.android.billingclient.api.Purchase). The stand-in store
// never has one; the type is there for the listeners that receive purchase lists.
package com.android.billingclient.api;

public final class Purchase {
    private final java.util.List<String> products = java.util.Collections.emptyList();
    private final int purchaseState = PurchaseState.UNSPECIFIED_STATE;

    private Purchase() {
    }

    public interface PurchaseState {
        int UNSPECIFIED_STATE = 0;
        int PURCHASED = 1;
        int PENDING = 2;
    }

    public String getPurchaseToken() {
        return "";
    }

    public java.util.List<String> getProducts() {
        return products;
    }

    public int getPurchaseState() {
        return purchaseState;
    }
}
