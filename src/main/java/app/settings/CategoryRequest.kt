/*
 * Loads the news media category list on the IO dispatcher, with the shared exception handler, and
 * posts it to the view model's categories LiveData.
 */
package app.settings

import app.detail.cover.AppDispatchers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryRequest(
    private val viewModel: PreferenceViewModel,
) {
    
    suspend fun request() {
        withContext(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val repository = viewModel.repository
            val cacheList = repository.getNewsMediaCategoryList(true)
            // The list from the call with true is used only if non-empty; otherwise the list is
            // fetched again with false.
            if (cacheList.isNotEmpty()) {
                viewModel.categories.postValue(cacheList)
            } else {
                viewModel.categories.postValue(repository.getNewsMediaCategoryList(false))
            }
        }
    }
}
