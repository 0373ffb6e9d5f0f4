/*
 * Runs the splash-time user load. With no stored auth model it registers a new user; otherwise it
 * fetches follow info and user info together and collects the paired result. It then re-reads the
 * stored auth model and reports followed media source names. For a new user these names come from
 * the auth model, otherwise from an indexed cache in MMKV. Finally it requests an FCM token and,
 * when a current user is known, uploads the device token. Request outcomes go to separate handler
 * classes that receive the view model.
 */
package app.splash

import android.text.TextUtils
import app.detail.cover.MmkvStore
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.detail.cover.ErrorReporter
import util.GsonUtil
import com.google.gson.reflect.TypeToken
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.NewUserMedia
import com.talvodex.android.newstoday.network.event.MediaSourceEvent
import com.talvodex.android.newstoday.network.rsp.User
import com.talvodex.android.newstoday.service.FCMService
import com.tencent.mmkv.MMKV
import request.RequestPolicy
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.zip

internal class LoadUserContinuation(
    private val viewModel: SplashViewModel
) {

    /**
     * Returns null when the key is missing, because Gson yields null for an empty string, and also
     * when reading or parsing throws.
     */
    private fun readAuthModel(): AuthModel? {
        val authStr = try {
            MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        } catch (e: Exception) { e.toString(); "" }

        return try {
            GsonUtil.getGson().fromJson(authStr, AuthModel::class.java)
        } catch (e: Exception) { e.toString(); null }
    }

    // 取当前用户，未缓存时从登录信息中读取并缓存
    private fun loadCurrentUser(): User? {
        val cached = UserSession.currentUser
        if (cached != null) {
            cached.toString()
            return UserSession.currentUser
        }
        // A null user is stored as well, so the next call reads MMKV again instead of returning a
        // cached value.
        val user = readAuthModel()?.user
        UserSession.currentUser = user
        user.toString()
        return UserSession.currentUser
    }

    suspend operator fun invoke() {
        val authModel = readAuthModel()

        // A missing or unreadable auth model selects the registration request; its failure handler
        // marks the splash ready and clears the database.
        if (authModel == null) {
            val api = UserApiHolder
            api.execute(
                api.requestFlow(block = RegisterRequest),
                RequestPolicy(true) { it is CancellationException },
                LoadUserFailureHandler(viewModel),
                RegisterSuccessHandler(viewModel)
            )
        } else {
            val api = UserApiHolder
            val userInfoFlow = api.requestFlow(block = UserInfoRequest)
            val followInfoFlow = api.requestFlow(block = FollowInfoRequest)
            // zip pairs each follow-info emission with a user-info emission and stops when either
            // flow ends; onCompletion runs after normal or failed completion, and collect suspends
            // until then.
            followInfoFlow.zip(userInfoFlow, UserInfoZipper())
                .onCompletion(UserInfoCompletionHandler(viewModel))
                .collect(UserInfoCollector(viewModel, authModel))
        }

        // 上报关注的媒体源
        val authModelNow = readAuthModel()
        // Reads the auth model again after the request step, so the report uses whatever is stored
        // at this point.
        if (authModelNow != null) {
            if (authModelNow.user.isNew) {
                val followList = authModelNow.followList
                if (followList != null) {
                    val nameList = ArrayList<String>()
                    for (info in followList) {
                        nameList.add(info.mediaName)
                    }
                    MediaSourceEvent.onMediaSourceEvent(nameList)
                }
            } else {
                val newUserList = ArrayList<NewUserMedia>()
                try {
                    var tempValue = ""
                    try {
                        // The cache is a count under the index key plus one JSON entry per key
                        // suffix from 0 to count-1; a count of 3 reads the keys ending 0, 1 and 2,
                        // and empty entries are skipped.
                        val arrayIndex = try {
                            MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                        } catch (e: Exception) { e.toString(); 0 }
                        var i = 0
                        while (i < arrayIndex) {
                            val key = "key_cache_new_user_follow_list" + i
                            tempValue = try {
                                MMKV.defaultMMKV().decodeString(key) ?: ""
                            } catch (e: Exception) { e.toString(); "" }
                            if (!TextUtils.isEmpty(tempValue)) {
                                newUserList.add(
                                    GsonUtil.getGson().fromJson(tempValue, object : TypeToken<NewUserMedia>() {}.type)
                                )
                            }
                            i++
                        }
                    } catch (e: Throwable) {
                        // tempValue still holds the last string read, which is the one being
                        // parsed if fromJson throws; after reporting, every indexed entry and the
                        // count are removed so the same cache is not read again.
                        ErrorReporter.getInstance().setCustomKey("User", loadCurrentUser()?.toString() ?: "")
                        ErrorReporter.getInstance().setCustomKey("Data", "MMKV getArray key key_cache_new_user_follow_list, tempValue " + tempValue + ", class " + NewUserMedia::class)
                        ErrorReporter.getInstance().recordException(e)
                        // 逐条删除缓存的键
                        val mmkv = MMKV.defaultMMKV()
                        val idx = try {
                            MMKV.defaultMMKV().decodeInt("key_cache_new_user_follow_list_array_index")
                        } catch (e2: Exception) { e2.toString(); 0 }
                        for (i2 in 0 until idx) {
                            mmkv.removeValueForKey("key_cache_new_user_follow_list$i2")
                        }
                        mmkv.removeValueForKey("key_cache_new_user_follow_list_array_index")
                    }
                } catch (e: Exception) { e.toString() }
                // Names are reported only when at least one cached entry was read; the list is
                // then stored as null under the base key.
                if (!newUserList.isEmpty()) {
                    val nameList = ArrayList<String>()
                    for (info in newUserList) {
                        nameList.add(info.name)
                    }
                    MediaSourceEvent.onMediaSourceEvent(nameList)
                    MmkvStore.putList<NewUserMedia>("key_cache_new_user_follow_list", null)
                }
            }
        }

        FCMService.fetchToken()
        val user = loadCurrentUser()

        // The device token upload runs only when the session or the stored auth model yields a
        // user.
        if (user != null) {
            val api = UserApiHolder
            api.execute(
                api.requestFlow(block = UploadDeviceTokenRequest),
                RequestPolicy(true) { it is CancellationException },
                UploadDeviceTokenFailureHandler,
                UploadDeviceTokenSuccessHandler()
            )
        }
    }
}
