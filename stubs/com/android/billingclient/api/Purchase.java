// Stand-in for a Play Billing purchase (com.android.billingclient.api.Purchase). The stand-in store
// never has one; the type is there for the listeners that receive purchase lists.
package com.android.billingclient.api;

public final class Purchase {
    private Purchase() {
    }
}
