/*
 * Looks up purchases for a query job by mapping the job's product type to one of the two billing
 * product types, inapp or subs.
 */
package app.billing;

import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.b_2;
import com.applovin.exoplayer2.m0_2;
import com.google.android.exoplayer2.analytics.a0_2;

import purchase.BillingQuery;
import purchase.QueryParams;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class BillingPurchaseQuery implements BillingQuery {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BillingPurchaseQuery() {
        new ConcurrentHashMap();
        new ConcurrentHashMap();
        new AtomicBoolean(false);
        m0_2 defaultListener = m0_2.f;
    }

    public final BillingQuery queryPurchases(QueryParams job) {
        BillingQuery queryPurchases;
        QueryParams.Product product = job.product;
        String sku = product.type;
        a0_2 callback = new a0_2(job);
        String productType = null;
        // Matching is exact and case-sensitive, and calling equals on the literal means a null
        // type falls through to the unsupported branch rather than throwing; for example, "SUBS"
        // also ends up there.
        if ("inapp".equals(sku)) {
            productType = "inapp";
        } else if ("subs".equals(sku)) {
            productType = "subs";
        }
        if (productType == null) {
            // An unsupported type gets an empty purchase list passed to the callback built from
            // the job, no billing request is made, and the query object itself is returned.
            callback.a(new ArrayList());
            queryPurchases = this;
        } else {
            b_2.a_2 newBuilder = new b_2.a_2();
            newBuilder.a = productType;
            newBuilder.a();
            throw null;
        }
        return queryPurchases;
    }
}
