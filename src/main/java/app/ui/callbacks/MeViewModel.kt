package app.ui.callbacks

import android.text.format.Formatter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.api.UserSession
import com.bumptech.glide.Glide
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
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import util.GsonUtil

/**
 * The Me tab: the number of stories read, the size of what "clear cache" removes (stored news,
 * shared-image files, the image cache), clearing it, and signing out.
 */
class MeViewModel : ViewModel() {

    val database: NewsDb = NewsDb.getInstance(NewsApplication.getContext())

    /** Stories read so far, updated as news is read. */
    val readCount = MutableLiveData<Int?>()

    /** True once signed out, false when the server could not sign the reader out. */
    val logoutResult = MutableLiveData<Boolean>()

    /** Non-null once the cache was cleared. */
    val clearCacheResult = MutableLiveData<Boolean?>()

    private var readCountJob: Job? = null
    private val cacheVersion = MutableStateFlow(0)

    /** Starts following the read count (once per model). */
    fun loadData() {
        if (readCountJob?.isActive == true) {
            return
        }
        readCountJob = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            MeReadCountCoroutine(this@MeViewModel).run()
        }
    }

    /** The size "clear cache" frees, formatted, measured again after each clearing. */
    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    fun menuTextFlow(): Flow<String> = cacheVersion.flatMapLatest {
        val newsSize = flow<Long> { NewsCacheSizeFlow(this@MeViewModel)(this) }
            .catch { NewsCacheErrorHandler()(this, it) }
        val shareSize = flow<Long> { TempShareImageSizeFlow(this@MeViewModel)(this) }
            .catch { TempShareImageErrorCollector()(this, it) }
        val glideSize = flow<Long> { emit(getDirectorySize(Glide.getPhotoCacheDir(NewsApplication.getContext()))) }
            .catch { GlideCacheSizeErrorCollector().invoke(this, it) }
        combine(newsSize, shareSize, glideSize) { news, share, glide ->
            Formatter.formatFileSize(NewsApplication.getContext(), news + share + glide)
        }
    }.flowOn(Dispatchers.IO)

    /** Removes the stored news, the shared-image files and the image cache. */
    fun clearCache(): Job = viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
        val context = NewsApplication.getContext()
        database.newsDao().deleteAllNews()
        File(context.cacheDir, "temp_share_image").deleteRecursively()
        Glide.get(context).clearDiskCache()
        clearCacheResult.postValue(true)
        cacheVersion.value = cacheVersion.value + 1
    }

    /**
     * Signs the reader out on the server and out of the Facebook or Google account, and forgets
     * the account; the next request signs in as a guest, whose profile is then shown.
     */
    fun logout(activity: FragmentActivity, fromMe: Boolean) {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { logout() },
                onError = { logoutResult.postValue(false) }
            ) {
                val thirdAuth = try {
                    GsonUtil.getGson().fromJson(
                        MMKV.defaultMMKV().decodeString("third_auth_key") ?: "",
                        ThirdAuthModel::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                when (thirdAuth?.type) {
                    2 -> LoginManager.getInstance().logOut()
                    3 -> GoogleSignIn.getClient(activity, GoogleSignInOptions.DEFAULT_SIGN_IN).signOut()
                    else -> {}
                }
                MMKV.defaultMMKV().removeValueForKey("third_auth_key")
                MMKV.defaultMMKV().removeValueForKey("key_auth_model")
                UserSession.clearUser()
                UserApiHolder.request { fetchUserInfo() }
                UserSession.clearUser()
                logoutResult.postValue(true)
                postEvent(RefreshUserEvent())
            }
        }
    }

    /** The bytes of the files under dir (or of dir itself when it is a file). */
    fun getDirectorySize(dir: File?): Long {
        if (dir == null || !dir.exists()) {
            return 0L
        }
        if (!dir.isDirectory) {
            return dir.length()
        }
        return dir.listFiles()?.sumOf { getDirectorySize(it) } ?: 0L
    }
}
