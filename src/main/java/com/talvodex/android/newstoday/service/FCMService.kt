package com.talvodex.android.newstoday.service

import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import app.detail.cover.AppDispatchers
import app.push.source.PushMessageHandler
import kotlinx.coroutines.launch
import com.tencent.mmkv.MMKV

/**
 * The push messaging service of the app. It asks for this install's push token; a failed attempt
 * is remembered ("FCM_TOKEN_FAIL") so that the main screen asks again.
 */
class FCMService : FirebaseMessagingService() {

    /** A news push message: its news is fetched and pushed (PushMessageHandler). */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        AppDispatchers.appScope.launch { PushMessageHandler.handle(data) }
    }

    override fun onNewToken(token: String) {
        markTokenFailed(false)
    }

    companion object {
        @JvmStatic
        fun fetchToken() {
            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                markTokenFailed(!task.isSuccessful)
            }
        }

        private fun markTokenFailed(failed: Boolean) {
            try {
                MMKV.defaultMMKV().encode("FCM_TOKEN_FAIL", failed)
            } catch (e: Exception) {
                e.toString()
            }
        }
    }
}
