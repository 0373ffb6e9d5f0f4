package com.talvodex.android.newstoday.ui.settings

import com.talvodex.android.newstoday.network.rsp.NewsCategory
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory

/**
 * A tap on a category of the preference screen: a chosen category goes back under its top
 * category, another one joins the chosen ones (at the end). The screen then saves on leaving.
 */
class CategoryClickListener(
    private val activity: PreferenceSettingsActivity,
    private val topCategoryList: List<NewsTopCategory>,
) : (NewsCategory) -> Unit {

    override fun invoke(category: NewsCategory) {
        val map = activity.topCategoryMap
        val selected = map.getOrPut(activity.defaultTopCategory) { ArrayList() }
        val top = topCategoryList.firstOrNull { it.categoryTopId == category.categoryTopId }
        if (category.isCheck) {
            category.isCheck = false
            selected.remove(category)
            if (top != null) {
                map.getOrPut(top) { ArrayList() }.add(category)
            }
        } else {
            category.isCheck = true
            if (top != null) {
                map[top]?.remove(category)
            }
            selected.add(category)
        }
        activity.changed = true
        activity.adapter?.submit(map)
    }
}
