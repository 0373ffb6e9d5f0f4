package app.auth

import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * 针对 PUT 请求单独调整超时的拦截器，其他请求走默认超时。
 */
class PutTimeoutInterceptor : Interceptor {
    /**
     * The cast requires OkHttp's own chain. PUT (file uploads) proceeds with 60 s connect, read and
     * write timeouts; other methods proceed unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        return if (request.method == "PUT") {
            // 仅针对 PUT 调整超时
            realChain.withConnectTimeout(60, TimeUnit.SECONDS).withReadTimeout(60, TimeUnit.SECONDS).withWriteTimeout(60, TimeUnit.SECONDS).proceed(request)
        } else {
            realChain.proceed(request)
        }
    }
}
