package viewmodel

import android.text.format.Formatter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.db.NewsDb
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.tencent.mmkv.MMKV
import eventbus.postEvent
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import util.GsonUtil

/** Cache size and clearing, and signing out, for the settings screen. */
class AppSettingViewModel : ViewModel() {

    /** Non-null once the cache has been cleared. */
    val clearCacheResult = MutableLiveData<Boolean?>()

    /** True when the reader was signed out, false when the server refused or could not be reached. */
    val logoutResult = MutableLiveData<Boolean>()

    private val refreshCount = MutableStateFlow(0)

    /** Measures the cache again; [getCacheSizeFlow] then emits the new size. */
    fun refresh() {
        refreshCount.value = refreshCount.value + 1
    }

    /** The size of the app's cache files, formatted for display, once per [refresh]. */
    fun getCacheSizeFlow(): Flow<String> = refreshCount
        .map {
            val context = NewsApplication.getContext()
            Formatter.formatFileSize(context, directorySize(context.cacheDir))
        }
        .flowOn(Dispatchers.IO)

    /** Deletes the cache files and the stored news. */
    fun clearCache(): Job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
        val context = NewsApplication.getContext()
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
        NewsDb.getInstance(context).newsDao().deleteAllNews()
        clearCacheResult.postValue(true)
    }

    /**
     * Signs the reader out on the server, then out of the Facebook or Google account used to sign
     * in, and forgets the account here; the next request signs in anew as a guest.
     */
    fun logout(activity: FragmentActivity, fromMe: Boolean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { logout() },
                onError = { logoutResult.postValue(false) },
                onSuccess = {
                    val authModel = try {
                        GsonUtil.getGson().fromJson(
                            MMKV.defaultMMKV().decodeString("third_auth_key") ?: "",
                            ThirdAuthModel::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    when (authModel?.type) {
                        2 -> LoginManager.getInstance().logOut()
                        3 -> GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    }
                    try {
                        MMKV.defaultMMKV().removeValueForKey("third_auth_key")
                        MMKV.defaultMMKV().removeValueForKey("key_auth_model")
                    } catch (e: Exception) {
                        e.toString()
                    }
                    UserSession.clearUser()
                    logoutResult.postValue(true)
                    postEvent(RefreshUserEvent())
                }
            )
        }
    }

    private fun directorySize(dir: File?): Long {
        if (dir == null) return 0L
        if (!dir.isDirectory) return dir.length()
        return dir.listFiles()?.sumOf { directorySize(it) } ?: 0L
    }
}
