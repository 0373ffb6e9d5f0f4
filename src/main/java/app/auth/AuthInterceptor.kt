/*
 * Adds auth headers to outgoing OkHttp requests and signs in again when a token is missing or the
 * server rejects it. intercept lets the init path straight through proceedRequest. A request with
 * no token header triggers a synchronous signIn, and the request is then rebuilt by
 * createAuthRequest. proceedRequest inspects each response and repeats the request after a new
 * sign-in when the body code is -8 or -5. The shared ReentrantLock lets one thread sign in while
 * others block until it finishes, then retry with whatever token is stored.
 */
package app.auth

import android.text.TextUtils
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.detail.cover.ErrorReporter
import util.GsonUtil
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.ThirdAuthModel
import com.talvodex.android.newstoday.network.header.ApiClientException
import com.talvodex.android.newstoday.network.header.ApiSever502Exception
import com.talvodex.android.newstoday.network.header.ApiSeverException
import com.talvodex.android.newstoday.network.req.InitType
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.tencent.mmkv.MMKV
import java.io.IOException
import java.util.concurrent.locks.ReentrantLock
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class AuthInterceptor : Interceptor {
    private val lock = ReentrantLock()
    /**
     * Chooses the init type from the JSON stored under "third_auth_key": a missing, empty or
     * unparsable value gives the default type, type 2 gives Facebook and type 3 gives Google. It
     * then runs initAppSync synchronously on the calling thread and returns null when the response
     * has no body. Network exceptions from execute are not caught here and reach the caller's
     * catch.
     */
    private fun signIn(): BaseResponse<AuthModel>? {
        var thirdAuthJson: String
        try {
            thirdAuthJson = MMKV.defaultMMKV().decodeString("third_auth_key") ?: ""
        } catch (e: Exception) {
            thirdAuthJson = ""
            e.toString()
        }
        var thirdAuthModel: ThirdAuthModel? = null
        try {
            thirdAuthModel = GsonUtil.getGson().fromJson(thirdAuthJson, ThirdAuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        val initType = if (thirdAuthModel != null) {
            when (thirdAuthModel.type) {
                2 -> InitType.createFacebook()
                3 -> InitType.createGoogle()
                else -> InitType.createDef()
            }
        } else {
            InitType.createDef()
        }

        return UserApiHolder.api.initAppSync(initType).execute().body()
    }

    /**
     * Always builds from chain.request(), so the token header reflects the stored auth model
     * rather than anything on the incoming request. A missing model or null token sends an empty
     * token.
     */
    private fun createAuthRequest(chain: Interceptor.Chain): Request {
        var token = ""
        var authJson = ""
        try {
            authJson = MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
        } catch (e: Exception) {
            e.toString()
        }

        var authModel: AuthModel? = null
        try {
            authModel = GsonUtil.getGson().fromJson(authJson, AuthModel::class.java)
        } catch (e: Exception) {
            e.toString()
        }
        if (authModel != null) {
            val authToken = authModel.token
            if (authToken != null) {
                token = authToken
            }
        }
        val request = chain.request()
        val path = request.url.toUrl().path
        val newRequestBuilder = request.newBuilder()
        // header() replaces any existing value, so repeated rebuilds never stack duplicate
        // headers.
        newRequestBuilder.header("base", SignatureInterceptor.buildDeviceInfoJson())
        newRequestBuilder.header("token", token)
        newRequestBuilder.method(chain.request().method, chain.request().body)
        val newRequest = newRequestBuilder.build()
        return newRequest
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val path = request.url.toUrl().path
        // Init requests skip the token check and are only inspected by proceedRequest.
        if (path.startsWith("/api/enter/init")) {
            return proceedRequest(chain, request)
        } else {
            val accessToken = request.header("token")
            // Covers both an absent header and an empty string.
            if (TextUtils.isEmpty(accessToken)) {

                //Only one thread signs in at a time
                if (lock.tryLock()) {
                    try {

                        val loginResult = signIn()
                        if (null != loginResult) {
                            // If the sign-in call itself returns -8 or -5, the original tokenless
                            // request goes out unchanged.
                            if (loginResult.code == -8 || loginResult.code == -5) {
                                return chain.proceed(request)
                            }

                            if (null != loginResult.data) {
                                loginResult.data!!.toString()
                                // The token is saved before the rebuild, because createAuthRequest
                                // reads it back from storage rather than from loginResult.
                                UserSession.saveAuthModel(loginResult.data!!)
                                val token = loginResult.data!!.token

                                //Signed in, rebuild the request with the new token
                                val newRequest = createAuthRequest(chain)
                                return chain.proceed(newRequest)
                            } else {
                                return chain.proceed(request)
                            }
                        }
                    } catch (e: Exception) {
                        // Any failure while signing in still lets the original request proceed
                        // instead of failing the call.
                        return chain.proceed(request)
                    } finally {
                        // Runs before every return inside the try, so the lock is released before
                        // the request proceeds.
                        lock.unlock()
                    }
                    // Reached only when signIn returned null.
                    return proceedRequest(chain, request)
                } else {
                    //Wait for the signing-in thread, then retry with the stored token
                    lock.lock()
                    // Acquiring and releasing the lock just waits out the signing-in thread. The
                    // retry does not check whether that sign-in succeeded.
                    lock.unlock()
                    return chain.proceed(createAuthRequest(chain))
                }
            } else {
                return proceedRequest(chain, request)
            }
        }
    }

    private fun proceedRequest(chain: Interceptor.Chain, request: Request): Response {
        val response = chain.proceed(request)
        //Read a copy of the body so the response can still be consumed
        val bodyString = response.peekBody(Long.MAX_VALUE).string()

        if (!TextUtils.isEmpty(bodyString)) {
            //If the token is rejected, sign in again and repeat the request
            try {
                // A body that is not valid JSON throws here and goes to the error-reporting branch
                // below.
                val baseResponse =
                    GsonUtil.getGson().fromJson(bodyString, BaseResponse::class.java) as BaseResponse<*>
                val path = request.url.toUrl().path

                if (baseResponse.code == -8 || baseResponse.code == -5) {
                    if (lock.tryLock()) {
                        try {
                            val loginResult = signIn()
                            if (null == loginResult) {
                                // With no sign-in result, the caller receives the original
                                // rejected response.
                                return response
                            } else if (loginResult.code == -8 || loginResult.code == -5) {
                                return response
                            } else {
                                if (null != loginResult.data) {
                                    loginResult.data!!.toString()
                                    UserSession.saveAuthModel(loginResult.data!!)

                                    val token = loginResult.data!!.token

                                    //Signed in, rebuild the request with the new token
                                    val newRequest = createAuthRequest(chain)
                                    return chain.proceed(newRequest)
                                }
                            }
                        } catch (e: Exception) {
                            // Sign-in errors are only printed, and execution falls through to
                            // return the original response.
                            e.printStackTrace()
                        } finally {
                            lock.unlock()
                        }
                        return response
                    } else {
                        //Another thread is signing in: wait for it, then retry with the stored token
                        lock.lock()
                        lock.unlock()
                        // The waiting thread repeats the request with the stored token, which may
                        // still be the rejected one if the other sign-in failed.
                        return chain.proceed(createAuthRequest(chain))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Reporting has its own try so that a logging failure cannot replace the response.
                try {
                    val path = request.url.toUrl().path
                    ErrorReporter.getInstance().setCustomKey("User", UserSession.currentUser?.toString() ?: "")
                    ErrorReporter.getInstance().log("requestApi: $path, response json: $bodyString")
                    // Classified by HTTP status: for example, 502 records ApiSever502Exception,
                    // 503 records ApiSeverException, 404 records ApiClientException, and a 200
                    // with a malformed body records the parse exception itself.
                    if (response.code == 502) {//Bad Gateway
                        ErrorReporter.getInstance().recordException(ApiSever502Exception(e.message))
                    } else if (response.code in 500..599) {
                        ErrorReporter.getInstance()
                            .recordException(ApiSeverException(e.message))
                    } else if (response.code in 400..499) {
                        ErrorReporter.getInstance()
                            .recordException(ApiClientException(e.message))
                    } else {
                        ErrorReporter.getInstance().recordException(e)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Responses with any code other than -8 or -5, or with an empty body, pass through
        // untouched.
        return response
    }
}
