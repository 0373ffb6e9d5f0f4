/*
 * get checks the declared return type and picks one of two adapters, or returns null so Retrofit
 * tries its other factories. Both adapters make a CompletableDeferred, link its cancellation to
 * Call.cancel, enqueue the call and complete the Deferred from the callback. They differ only in
 * whether a non-2xx answer becomes an exception or is handed back whole.
 */
package app.news.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Lets NewsApi methods return Deferred<T> (or Deferred<Response<T>>): the call is sent at once
 * and the Deferred completes with the body, or with HttpException for a non-2xx answer;
 * cancelling the Deferred cancels the call.
 */
class DeferredCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) != Deferred::class.java) {
            return null
        }
        // A raw Deferred has no type argument, so check throws IllegalStateException when the
        // interface is set up.
        check(returnType is ParameterizedType) { "Deferred return type must be parameterized as Deferred<Foo>" }
        // Takes the upper bound, so a declared Deferred<out List<News>> reads as List<News>.
        val inner = getParameterUpperBound(0, returnType)
        // For Deferred<Response<News>> the converter is asked for News, and the caller gets the
        // whole Response.
        if (getRawType(inner) == Response::class.java) {
            check(inner is ParameterizedType) { "Response must be parameterized as Response<Foo>" }
            return ResponseAdapter<Any>(getParameterUpperBound(0, inner))
        }
        return BodyAdapter<Any>(inner)
    }

    private class BodyAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<T>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<T> {
            val deferred = CompletableDeferred<T>()
            // Runs on every completion, but only a cancellation cancels the call.
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    if (response.isSuccessful) {
                        @Suppress("UNCHECKED_CAST")
                        deferred.complete(response.body() as T)
                    } else {
                        deferred.completeExceptionally(HttpException(response))
                    }
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }

    private class ResponseAdapter<T>(private val type: Type) : CallAdapter<T, Deferred<Response<T>>> {
        override fun responseType(): Type = type

        override fun adapt(call: Call<T>): Deferred<Response<T>> {
            val deferred = CompletableDeferred<Response<T>>()
            deferred.invokeOnCompletion {
                if (deferred.isCancelled) {
                    call.cancel()
                }
            }
            call.enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Non-2xx answers also complete normally here; the caller checks isSuccessful.
                    deferred.complete(response)
                }

                override fun onFailure(call: Call<T>, t: Throwable) {
                    deferred.completeExceptionally(t)
                }
            })
            return deferred
        }
    }
}
