/*
 * Sends profile updates to the server and publishes the outcome to the UI through LiveData. Each
 * method launches on the IO dispatcher with the shared exception handler and wraps its single
 * field in a map passed to updateUserInfo. Results are delivered with postValue because the work
 * runs off the main thread.
 */
package app.ui.observer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class UserInfoViewModel : ViewModel() {

    /**
     * Holds the success flag, a string resource id for the error message (0 on success) and the
     * nickname that was submitted.
     */
    val userInfoResult = MutableLiveData<Triple<Boolean, Int, String>>()

    /**
     * Holds the language on success and an empty string when the request itself fails.
     */
    val appLanguageResult = MutableLiveData<String>()

    fun updateUserInfo(nickname: String) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val map = HashMap<String, String>()
            map["nickname"] = nickname
            val ret = UserApiHolder.request { it.updateUserInfo(map) }
            val response = ret.response
            if (ret.error == null && response != null) {
                // Code -5014 gets its own message. Every other failure, including a null
                // ret.response, shows the generic network message.
                if (response.code == -5014) {
                    userInfoResult.postValue(
                        Triple(
                            false,
                            R.string.App_Nickname_Wrong2,
                            nickname
                        )
                    )
                } else if (response.code == 0 && response.data != null) {
                    // Success requires both code 0 and a non-null data field. Code 0 with null
                    // data counts as a failure.
                    userInfoResult.postValue(Triple(true, 0, nickname))
                } else {
                    userInfoResult.postValue(
                        Triple(
                            false,
                            R.string.App_Comment_Failed_Network,
                            nickname
                        )
                    )
                }
            } else {
                userInfoResult.postValue(
                    Triple(
                        false,
                        R.string.App_Comment_Failed_Network,
                        nickname
                    )
                )
            }
        }
    }

    fun updateAppLanguage(language: String) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val map = HashMap<String, String>()
            map["app_lang"] = language
            val ret = UserApiHolder.request { it.updateUserInfo(map) }
            val response = ret.response
            if (ret.error == null && response != null) {
                // A server answer with a non-zero code posts nothing, so observers receive no
                // update in that case.
                if (response.code == 0) {
                    appLanguageResult.postValue(language)
                }
            } else {
                appLanguageResult.postValue("")
            }
        }
    }

}
