/*
 * On the IO dispatcher, loads the follow list and then the history list from
 * LocalDalroVioRepository, posting each to its own LiveData.
 */
package app.settings

import dalrovio.LocalDalroVioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

//加载当前城市信息
class LocalDalroVioTask(
    private val viewModel:LocalDalroVioSettingsViewModel
) {
    
    suspend fun load() {
        withContext(Dispatchers.IO) {
            val followList = LocalDalroVioRepository.getFollowFromNet()
            // The follow list is posted before the history list is fetched.
            viewModel.mFollowData.postValue(followList)
            
            val historyList = LocalDalroVioRepository.getHistoryList()
            viewModel.mHistoryFollowData.postValue(historyList)
        }
    }
}
