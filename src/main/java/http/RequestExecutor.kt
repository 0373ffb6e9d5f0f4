package http

import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.isActive
import request.RequestPolicy

/**
 * Runs calls of a Retrofit service [api]. Two styles:
 * - [request] runs one suspend call and hands back its result or error as an [ApiResult];
 * - [requestFlow] wraps a call that answers with a Deferred into a Flow, which [execute] collects:
 *   a BaseResponse with code 0 goes to onSuccess with its data, any other code to onError as an
 *   [ApiException], and a failure to onError unless the [RequestPolicy] takes it for a
 *   cancellation, which is rethrown.
 * The block gets the service both as receiver and as parameter, so `{ getX() }` and
 * `{ it.getX() }` both work.
 */
abstract class RequestExecutor<API : Any> {
    abstract val api: API

    suspend fun <R> request(block: suspend API.(API) -> R): ApiResult<R> {
        return try {
            ApiResult(block(api, api), null)
        } catch (e: Throwable) {
            if (e is CancellationException && !currentCoroutineContext().isActive) {
                throw e
            }
            ApiResult(null, e)
        }
    }

    fun <T> requestFlow(block: suspend API.(API) -> Deferred<T>): Flow<T> = flow {
        emit(block(api, api).await())
    }

    suspend fun <T> execute(
        flow: Flow<BaseResponse<T>>,
        policy: RequestPolicy = RequestPolicy(),
        onError: (Throwable) -> Unit = {},
        onSuccess: suspend (T) -> Unit,
    ) {
        try {
            flow.collect { response ->
                if (response.code == 0) {
                    onSuccess(response.data)
                } else {
                    onError(ApiException(response.code, response.message))
                }
            }
        } catch (e: Throwable) {
            if (policy.isCancellation(e) || (e is CancellationException && !currentCoroutineContext().isActive)) {
                throw e
            }
            onError(e)
        }
    }

    /** [execute] with the default policy and no error handler, as an extension of the flow. */
    suspend fun <T> Flow<BaseResponse<T>>.collectRequest(onSuccess: suspend (T) -> Unit) {
        execute(this, onSuccess = onSuccess)
    }
}

/** What a call answered ([response]) or how it failed ([error]); exactly one is set. */
data class ApiResult<R>(val response: R?, val error: Throwable?)

/** The server answered with a code other than 0. */
class ApiException(val code: Int, message: String?) : Exception(message)

/** Decides what a failed call means for its caller. */
interface ErrorHandler<API> {
    fun handleError(e: Throwable): Any?

    fun onException(e: Exception)
}
