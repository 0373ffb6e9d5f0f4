/*
 * Builds a SkuListAdapter for the given products and attaches it to the activity's sku list.
 * Selecting a SkuItem logs a subscribe click with its month count and the activity's source, shows
 * the subscription fragment, then runs the Google service check for that item's sku.
 */
package zenlefen

import app.billing2.GoogleServiceChecker
import app.city.SkuListAdapter
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.network.rsp.pay.SkuItem
import com.talvodex.android.newstoday.ui.vip.VipActivity
import kotlin.jvm.internal.Ref

class ShowSkuListCoroutine(
    private val activity: VipActivity,
    private val skuList: List<SkuItem>,
    private val source: Ref.ObjectRef<String>
) {
    operator fun invoke() {
        // The adapter is kept on the activity so that UpdateSkuListCoroutine can later swap its
        // list.
        activity.skuAdapter = SkuListAdapter(
            skuList = skuList,
            onItemSelectedListener = { _, item ->
                if (item is SkuItem) {
                    // 添加点绑事件统计逻辑
                    AnalyticsTracker.logEvent(
                        name = "Subscription_Subscribe_Click",
                        "Period", item.monthNum.toString(),
                        "From", activity.source
                    )
                    activity.showSubscriptionFragment()
                    GoogleServiceChecker.checkGoogleService(activity, item.sku)
                }
            }
        )
        activity.binding.skus.apply {
            adapter = activity.skuAdapter
        }
    }
}
