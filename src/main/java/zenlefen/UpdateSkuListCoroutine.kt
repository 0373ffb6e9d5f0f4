/*
 * Replaces the product list on the activity's adapter and redraws it; both adapter steps are
 * skipped while no adapter is set.
 */
package zenlefen

import com.talvodex.android.newstoday.network.rsp.pay.SkuItem
import com.talvodex.android.newstoday.ui.vip.VipActivity

class UpdateSkuListCoroutine(
    private val activity: VipActivity,
    private val skuList: List<SkuItem>
) {
    operator fun invoke() {
        activity.skuAdapter?.skuList = skuList
        skuList.forEach { it.toString() }
        activity.skuAdapter?.notifyDataSetChanged()
    }
}
