/*
 * Requests the user's preferences through UserApiHolder and posts the returned list to
 * topicsLiveData. On error it posts an empty list instead, so observers get a value in either
 * case.
 */
package app.settings

import app.news.api.UserApiHolder
import request.CancellationCheck
import request.RequestPolicy
import java.util.concurrent.CancellationException

class TopicsLoadTask(private val viewModel: TopicsManagerViewModel) {
    
    suspend fun load() {
        UserApiHolder.execute(
            flow = UserApiHolder.requestFlow { getUserPreferences() },
            policy = RequestPolicy(
                true,
                checker = object : CancellationCheck {
                    // On the JVM, kotlinx coroutine cancellation uses this same
                    // java.util.concurrent type, so coroutine cancellations match here too.
                    override fun shouldCancel(throwable: Throwable): Boolean {
                        return throwable is CancellationException
                    }
                }
            ),
            onError = {
                viewModel.topicsLiveData.postValue(arrayListOf())
            },
            onSuccess = { data ->
                viewModel.topicsLiveData.postValue(data.list)
            }
        )
    }
}
