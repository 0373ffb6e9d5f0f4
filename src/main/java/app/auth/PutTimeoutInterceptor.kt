package app.auth

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * 针对 PUT 请求单独调整超时的拦截器，其他请求走默认超时。
 */
class PutTimeoutInterceptor : Interceptor {
    /**
     * The cast requires OkHttp's own chain. PUT proceeds through a chain derived via e(), f() and
     * a(); other methods proceed unchanged.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        val realChain = chain as RealInterceptorChain
        val request = realChain.request()
        return if (request.method == "PUT") {
            // 仅针对 PUT 调整超时
            (realChain.e() as RealInterceptorChain).f().a().proceed(request)
        } else {
            realChain.proceed(request)
        }
    }
}
