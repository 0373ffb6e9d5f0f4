/*
 * Adds signing headers to every outgoing request and, on successful responses, can replace the
 * data payload with decoded JSON. First, a POST with no usable body gets a "{}" JSON body. Device
 * JSON from the companion, a random nonce, a millisecond timestamp and the request path then go to
 * NSZB.B for signatures, and a stored auth token is added except on the init path. After the call
 * proceeds, the body is buffered and parsed; when its data holds sign_key and encryp_buffer and a
 * user is known, NSZB.C output becomes the new data. Any exception in the response step returns
 * the response unchanged.
 */
package app.auth

import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import app.device.getDeviceId
import app.device.getGuid
import app.language.LanguageManager
import app.news.api.NewsApiFactory
import app.news.api.UserSession
import app.time.getTimeZoneId
import util.GsonUtil
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.CryptRsp
import com.talvodex.android.newstoday.network.rsp.User
import com.nszb.NSZB
import com.tencent.mmkv.MMKV
import java.nio.charset.Charset
import java.util.Locale
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okhttp3.internal.http.RealInterceptorChain
import org.json.JSONException
import org.json.JSONObject

/**
 * 签名拦截器 (支持时间戳和设备信息)
 */
class SignatureInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // The cast requires OkHttp's own chain class; any other Chain implementation fails here
        // with ClassCastException.
        val chain_real = chain as RealInterceptorChain
        var original: Request = chain_real.request()
        val newBuilder1 = original.newBuilder()
        if (original.method == "POST") {
            val requestBody: RequestBody? = original.body
            // && binds tighter than ||, so the body is replaced when it is missing, or when its
            // length is zero or unknown (-1) and it has no content type; a typed empty body is
            // kept.
            if (requestBody == null || requestBody.contentLength() <= 0 && requestBody.contentType() == null) {
                // empty body
                val newRequestBody: RequestBody = "{}".toRequestBody("application/json;charset=utf-8".toMediaType())
                newBuilder1.post(newRequestBody)
            }
        }
        original = newBuilder1.build()
        // 创建请求副本
        val requestBuilder = original.newBuilder()

        val url = original.url.toString()

        val timestamp = System.currentTimeMillis().toString()

        // 构建设备信息
        val deviceInfoJson = DeviceInfoBuilder.buildDeviceInfoJson()

        val nonce = generateNonce()

        // 从 NSZB 原生层获取签名结果
        val paramsForSign = hashMapOf<String, String>()
        // Every entry in this map later becomes a request header of the same name, so base carries
        // the whole device JSON.
        paramsForSign["base"] = deviceInfoJson
        paramsForSign["timestamp"] = timestamp
        paramsForSign["nonce"] = nonce

        // 去掉主机前缀，保留以 "/" 开头的路径
        val pathForSign = if (url.indexOf(NewsApiFactory.baseUrl) >= 0) {
            var index = url.indexOf(NewsApiFactory.baseUrl)
            index += NewsApiFactory.baseUrl.length
            url.substring(index - 1, url.length)
        } else {
            url
        }

        // Only a result whose a is 0 adds sign and c_sign (from b and c); otherwise the request
        // still proceeds without them.
        val zbResult = NSZB.B(deviceInfoJson, nonce, timestamp, pathForSign)
        if (zbResult.a == 0) {
            paramsForSign["sign"] = zbResult.b
            paramsForSign["c_sign"] = zbResult.c
        }

        // Paths starting with /api/enter/init skip the token lookup; all other paths try it.
        val keyJwt = !pathForSign.startsWith("/api/enter/init")
        var model : AuthModel?
        if (keyJwt)  {

            // A failed storage read leaves the empty string, for which Gson returns null; a parse
            // error also sets model to null, so no token header is added.
            var string = ""
            try {
                val mmkv = MMKV.defaultMMKV()
                string = mmkv.decodeString("key_auth_model") ?: ""
            }catch (e: Exception){
                e.toString()
            }


            try {
                val gson = GsonUtil.getGson()
                model = gson.fromJson(string, AuthModel::class.java)
            }catch (e: Exception){
                e.toString()
                model = null
            }
            val modelJwt = model?.token ?: ""
            // An empty or missing token adds no header rather than an empty one.
            if (!modelJwt.isEmpty()) {
                paramsForSign["token"] = modelJwt
            }
        }


        with(requestBuilder) {
            for ((key, value) in paramsForSign) {
                // header() replaces any existing header of the same name, so these values override
                // ones the caller set.
                header(key, value)
            }

        }

        var response = chain_real.proceed(requestBuilder.build())

        if (response.isSuccessful) {
            try {
                // 处理加密空间返回
                val response_body = response.body
                if (response_body != null) {
                    //1.获得源    2.开始读取，readAll
                    val source = response_body.source()
                    // Buffers the whole body; the clone below is read instead, so the buffer stays
                    // intact and an unreplaced response can still be read by the caller.
                    source.request(Long.MAX_VALUE)
                    //3.获得buffer（读出的内容就在里面）
                    val buffer = source.buffer()
                    //4.获得读取的内容的字符集
                    var charset = Charset.defaultCharset()
                    //5.获得返回body的contentType
                    val contentType = response_body.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset)
                    }
                    //7.克隆一下buffer后再读取
                    val bufferClone = buffer.clone()
                    val result = bufferClone.readString(bufferClone.size, charset!!)

                    if (!TextUtils.isEmpty(result)) {
                        val gson = GsonUtil.getGson()
                        // The TypeToken subclass keeps the generic type for Gson; JSON that does
                        // not fit throws, is caught below, and leaves the response unchanged.
                        val rs: BaseResponse<CryptRsp> = gson.fromJson(result, CryptResponseType().type)
                        val code: Int = rs.code
                        val message: String? = rs.message
                        val cryptRsp: CryptRsp? = rs.data
                        val user1 = UserSession.currentUser
                        var user: User?
                        if (user1 != null) {
                            UserSession.currentUser.toString()
                            user = UserSession.currentUser
                        } else {
                            var string = ""
                            try {
                                val mmkv = MMKV.defaultMMKV()
                                string = mmkv.decodeString("key_auth_model") ?: ""
                            }catch (e: Exception){
                                e.toString()
                            }

                            var model : AuthModel?
                            try {
                                val gson = GsonUtil.getGson()
                                model = gson.fromJson(string, AuthModel::class.java)
                            }catch (e: Exception){
                                e.toString()
                                model = null
                            }
                            user = model?.user
                            UserSession.currentUser = user

                            user.toString()
                            user = UserSession.currentUser
                        }
                        val signKey: String? = cryptRsp?.sign_key
                        val encB64: String? = cryptRsp?.encryp_buffer
                        // With no user this gives the string "null", but the check below then
                        // skips decoding.
                        val userIdStr = user?.id.toString()
                        // Decoding needs all three; a plain response without sign_key or
                        // encryp_buffer returns untouched.
                        if (signKey != null && encB64 != null && user != null) {
                            val zbSigRsp = NSZB.C(signKey, encB64, userIdStr)
                            // Only a result whose a is 0 and whose b is non-empty replaces the
                            // body.
                            if (zbSigRsp.a == 0 && !TextUtils.isEmpty(zbSigRsp.b)) {
                                // Replace data with nszb.C sign output
                                val data_json = zbSigRsp.b
                                // b is inserted raw as data, so it must itself be JSON text, and a
                                // null message becomes the quoted text "null". For example, code
                                // 0, message ok and b {"list":[]} give {"code": 0,"message":
                                // "ok","data": {"list":[]}}.
                                val sb = StringBuilder()
                                sb.append("{\"code\": ").append(code)
                                    .append(",\"message\": ").append(JSONObject.quote(message.toString()))
                                    .append(",\"data\": ").append(data_json).append("}")
                                val new_data_str = sb.toString()
                                // Errors in this check are only printed; the body is still
                                // replaced.
                                try {
                                    val listArray = JSONObject(data_json).optJSONArray("list")
                                    if (listArray != null) {
                                        for (i in 0 until listArray.length()) {
                                            listArray.getString(i)
                                        }
                                    }
                                }catch (throwable: Throwable){
                                    throwable.printStackTrace()
                                }
                                // The new body keeps the original content type, and newBuilder
                                // copies the rest of the response.
                                val body = new_data_str.toResponseBody(contentType)
                                val builder = response.newBuilder()

                                builder.body(body)
                                response = builder.build()


                            }
                        }
                    }
                }

            }catch (e: Exception){
                e.printStackTrace()
                e.printStackTrace()
            }
        }

        return response
    }

    /**
     * Ten lowercase letters. Math.random() lies in [0,1), so the index stays in 0..25; for
     * example, 0.999 * 26 = 25.97 truncates to 25, giving z.
     */
    private fun generateNonce(): String {
        val chars = "abcdefghijklmnopqrstuvwxyz"
        val result = StringBuilder()
        repeat(10) {
            result.append(chars[(Math.random() * chars.length).toInt()])
        }
        return result.toString()
    }

    
    /**
     * 设备信息构建器
     */
    companion object DeviceInfoBuilder {
        /**
         * 构建设备信息JSON字符串
         */
        fun buildDeviceInfoJson(): String {
            // A JSONException stops adding the remaining fields, but the partly filled object is
            // still returned.
            val json = JSONObject()
            try {
                json.put("device_id", getDeviceId(NewsApplication.INSTANCE))
                json.put("os", 1)
                json.put("device_model", "${Build.BRAND} ${Build.MODEL}")
                
                // 获取语言信息
                val appLanguage = LanguageManager.getUserLanguage()
                val fullLanguage = getSystemLocale()
                // Joins language and country with an underscore: en and US give en_US, while a
                // locale without a country gives en_.
                val sysLanguage = "${fullLanguage.language}_${fullLanguage.country}"
                json.put("app_lang", appLanguage)
                json.put("sys_lang", sysLanguage)
                
                json.put("app_version", "10100003")
                json.put("sys_version", Build.VERSION.RELEASE)
                json.put("channel", "")
                json.put("version_name", "1.0.3")
            
                // A missing, empty or unreadable selection falls back to US.
                val country_id = try {
                    val mmkv = MMKV.defaultMMKV()
                    mmkv.decodeString("key_select_country") ?: ""
                }catch (e: Exception){
                    e.toString()
                    ""
                }
                json.put("country",country_id.ifEmpty { "US" })
                json.put("time_zone", getTimeZoneId())
                json.put("package_name", "com.talvodex.android.newstoday")
                json.put("guid", getGuid(NewsApplication.INSTANCE))
            } catch (e: JSONException) {
                e.printStackTrace()
            }
            return json.toString()
        }

        fun getSystemLocale(): Locale {
            // Resources.getSystem() reports the device configuration, not the app's, so this can
            // differ from app_lang; Configuration.locales needs API 24 or higher.
            val systemLocales = Resources.getSystem().configuration.locales
            return systemLocales[0] // 通常第一个就是系统默认语言
        }
    }
}
