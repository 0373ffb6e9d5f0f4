/*
 * Success callback for the user-type request. For type 3 it first deletes the MMKV key that
 * ComplianceErrorHandler writes on failure, whether or not a response arrived. A non-null response
 * then has its user passed to checkAndUploadInfo and then saved with saveUser.
 */
package app.detail.cover

import app.news.api.UserSession
import com.talvodex.android.newstoday.network.rsp.UserInfoRsp
import com.tencent.mmkv.MMKV

/**
 * 合规请求成功回调。
 * - user_type==3 时：清理 MMKV key_from_e_user_type；
 * - 返回值非空时：checkAndUploadInfo(userInfo.user) 并 saveUser(userInfo.user)
 */
class ComplianceUserUpdater(
    private val user: Int
) {
    fun update(data: UserInfoRsp?) {
        if (user == 3) {
            try {
                val kv = MMKV.defaultMMKV()
                kv.removeValueForKey("key_from_e_user_type")
            } catch (e: Exception) {
                e.toString()
            }
        }
        try {
            data.toString()
            data?.user?.userType
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        data?.let {
            UserSession.checkAndUploadInfo(it.user)
            UserSession.saveUser(it.user)
        }
    }
}
