package app.news.api

import app.auth.AuthInterceptor
import app.auth.PutTimeoutInterceptor
import app.auth.SignatureInterceptor
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import util.GsonUtil

/**
 * Builds the NewsApi client. The server address is https://api.service.example/ unless the Java
 * system property `newstoday.api.url` names another one (runs and tests point it at the
 * stand-in server on this machine).
 */
object NewsApiFactory {
    const val DEFAULT_BASE_URL = "https://api.service.example/"

    const val BASE_URL_PROPERTY = "newstoday.api.url"

    /** The server address in use, always ending with "/". */
    val baseUrl: String
        get() {
            val url = System.getProperty(BASE_URL_PROPERTY)?.trim().takeUnless { it.isNullOrEmpty() } ?: DEFAULT_BASE_URL
            return if (url.endsWith("/")) url else "$url/"
        }

    fun create(): NewsApi {
        // The signature (and the stored token) goes on first; AuthInterceptor then signs in when
        // a request still has no token, and retries once when the token is rejected.
        val client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .addInterceptor(SignatureInterceptor())
            .addInterceptor(AuthInterceptor())
            .addInterceptor(PutTimeoutInterceptor())
            .build()
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addCallAdapterFactory(DeferredCallAdapterFactory())
            .addConverterFactory(GsonConverterFactory.create(GsonUtil.getGson()))
            .build()
            .create(NewsApi::class.java)
    }
}
