/*
 * Process-wide holder of one BillingPurchaseQuery, created when the class is initialised.
 */
package app.util;

import app.billing.BillingPurchaseQuery;

public final class SingletonHolder {
    public static final SingletonHolder INSTANCE = new SingletonHolder();
    public final BillingPurchaseQuery helper = new BillingPurchaseQuery();
}
