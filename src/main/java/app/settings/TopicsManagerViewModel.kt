package app.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import kotlinx.coroutines.launch

/** The topics (key words) the reader follows, and their removal. */
class TopicsManagerViewModel : ViewModel() {

    val topicsLiveData = MutableLiveData<List<String>>()

    /** Whether the last removal of topics was stored on the server. */
    val selectionLiveData = MutableLiveData<Boolean>()

    fun topicsLoadTask() {
        viewModelScope.launch(AppDispatchers.exceptionHandler) { TopicsLoadTask(this@TopicsManagerViewModel).load() }
    }

    /**
     * Removes [topics] on the server. It runs in the app scope, so it still completes when the
     * screen that asked for it closes.
     */
    fun topicsDeleteAction(topics: List<String>) {
        if (topics.isEmpty()) return
        val list = ArrayList(topics)
        AppDispatchers.appScope.launch {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { deleteUserPreferences(hashMapOf<String, Any>("list" to list)) },
                onError = { selectionLiveData.postValue(false) },
                onSuccess = { selectionLiveData.postValue(true) }
            )
        }
    }
}
