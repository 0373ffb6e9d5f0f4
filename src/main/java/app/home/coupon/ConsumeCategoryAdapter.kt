package app.home.coupon

import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import if_.a_2

/**
 * Only fixes a_2's item type to ConsumeCategory.
 */
class ConsumeCategoryAdapter : a_2<ConsumeCategory>() {
}
