/*
 * Flips whether a category is followed. On the IO dispatcher it copies the session's preference
 * category ids and removes or appends this category's id. It then passes the new list to the view
 * model on the caller's context.
 */
package app.settings

import com.talvodex.android.newstoday.network.rsp.NewsCategory
import app.news.api.UserSession
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FollowCategoryUpdate(
    private val viewModel: PreferenceViewModel,
    private val category: NewsCategory,
) {
    
    suspend fun update() {
        val updatedList = withContext(Dispatchers.IO) {
            val followed = viewModel.isCategoryFollowed(category)
            // A null session list starts from an empty list.
            val list = UserSession.getPreferenceCategories()?.toMutableList() ?: arrayListOf()
            if (followed) {
                list.removeIf { it == category.id }
            } else {
                list.add(category.id)
            }
            list
        }
        viewModel.onFollowListChanged(updatedList)
    }
}
