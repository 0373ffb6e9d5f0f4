/*
 * Fetches the FCM token again when MMKV holds FCM_TOKEN_FAIL as true; if the flag cannot be read,
 * it counts as false and nothing is fetched.
 */
package app.mainevents

import com.talvodex.android.newstoday.service.FCMService
import com.tencent.mmkv.MMKV

class FcmTokenCheckCoroutine {
    suspend fun run() {
        // if fcm token getting failed before, try again
        val isFcmTokenFailed =
            try {
                MMKV.defaultMMKV().decodeBool("FCM_TOKEN_FAIL", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        if (isFcmTokenFailed) {
            FCMService.fetchToken()
        }
    }
}
