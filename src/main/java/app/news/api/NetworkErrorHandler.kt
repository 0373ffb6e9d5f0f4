/*
 * Decides whether a failure in the NewsApi request pipeline counts as a network error. Both
 * handleError and onException defer to isRetryable, which accepts timeouts, unresolved hosts,
 * other IO errors, and cancellations caused by one of them.
 */
package app.news.api

import http.ErrorHandler
import http.ApiException
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Objects
import java.util.concurrent.CancellationException

class NetworkErrorHandler : ErrorHandler<NewsApi> {

	override fun handleError(e: Throwable): Any? {
		Objects.toString(e)
		return isRetryable(e)
	}

	/**
	 * 检测网络异常：超时、域名解析失败、IO异常，以及由这些异常引起的协程取消；ApiException 不算在内
	 */
	fun isRetryable(e: Throwable): Boolean {
		return when (e) {
			is SocketTimeoutException, is UnknownHostException, is IOException -> true
			// A cancellation alone yields false; only its cause is checked against the network
			// types.
			!is ApiException -> {
				e.toString()
				if (e is CancellationException && e.cause != null) {
					val cause = e.cause
					if (cause is SocketTimeoutException || cause is UnknownHostException || cause is IOException) {
						e.cause.toString()
						true
					} else {
						e.cause.toString()
						false
					}
				} else {
					false
				}
			}
			else -> false
		}
	}

	override fun onException(e: Exception) {
		isRetryable(e)
	}
}
