package app.auth

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.AuthModel
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.AppDriver
import util.GsonUtil

/** The app's API client signs the reader in when a request has no token or a rejected one (-8). */
@RunWith(RobolectricTestRunner::class)
class AuthInterceptorTest {

    private fun storedToken(): String =
        GsonUtil.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)?.token ?: ""

    @Test
    fun missingOrRejectedTokenSignsInAndRepeatsTheRequest() = runBlocking {
        AppDriver.startServer()

        // No session stored: the request goes out after a sign-in, with the new token.
        MMKV.defaultMMKV().removeValueForKey("key_auth_model")
        assertEquals(0, UserApiHolder.api.fetchUserInfo().code)
        val first = storedToken()
        assertTrue(first.isNotEmpty())

        // A token the server no longer knows: it answers -8, the client signs in again and repeats.
        val stale = GsonUtil.getGson().fromJson(MMKV.defaultMMKV().decodeString("key_auth_model"), AuthModel::class.java)
        stale.token = "expired-token"
        MMKV.defaultMMKV().encode("key_auth_model", GsonUtil.getGson().toJson(stale))
        val answer = UserApiHolder.api.fetchUserInfo()
        assertEquals(0, answer.code)
        assertTrue(answer.data != null)
        assertNotEquals("expired-token", storedToken())
    }
}
