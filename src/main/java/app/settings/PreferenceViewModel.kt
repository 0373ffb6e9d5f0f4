package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.news.repository2.MMKVNewsRepository
import com.talvodex.android.newstoday.network.req.PreferenceReq
import com.talvodex.android.newstoday.network.rsp.NewsCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The news categories a reader can prefer, and the saving of the chosen ones. */
class PreferenceViewModel : ViewModel() {

    val repository = MMKVNewsRepository()

    /** Every category that can be chosen. */
    val categories = MutableLiveData<List<NewsCategory>>()

    /** True once the chosen categories are stored on the server and locally, false when that failed. */
    val saveLiveData = MutableLiveData<Boolean?>()

    fun loadPreferenceContent() {
        viewModelScope.launch { CategoryRequest(this@PreferenceViewModel).request() }
    }

    fun isCategoryFollowed(category: NewsCategory): Boolean =
        UserSession.getPreferenceCategories()?.contains(category.id) == true

    fun onFollowListChanged(ids: List<Int>) {
        saveCheckedCategories(ids)
    }

    /** Sends the chosen category ids (in this order) to the server, then keeps them on the user. */
    fun saveCheckedCategories(ids: List<Int>) {
        AppDispatchers.appScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { updatePreference(PreferenceReq(ids)) },
                onError = { saveLiveData.postValue(false) },
                onSuccess = {
                    UserSession.getUser()?.let { user ->
                        user.preferenceCategories = ArrayList(ids)
                        UserSession.saveUser(user)
                    }
                    saveLiveData.postValue(true)
                }
            )
        }
    }
}
