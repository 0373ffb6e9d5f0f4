package app.home.coupon

import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.google.gson.reflect.TypeToken

/**
 * Only fixes the TypeToken's type to ConsumeCategory.
 */
class ConsumeCategoryAdapter : TypeToken<ConsumeCategory>() {
}
