// Stand-in for the pay SDK's record of a store purchase waiting to be acknowledged
// (com.novanews.paysdk.core.model.GoogleAckModel): the purchase, its token, product and product type.
package com.novanews.paysdk.core.model;

import com.android.billingclient.api.Purchase;

public final class GoogleAckModel {
    public String purchaseToken;
    public Purchase purchase;
    public String sku;
    public String skuType;
}
