package app.settings

import app.news.api.UserApiHolder
import request.ErrorFilter
import request.RequestPolicy
import java.util.concurrent.CancellationException

class TopicsLoadTask(private val viewModel: TopicsManagerViewModel) {
    
    suspend fun load() {
        UserApiHolder.instance.execute(
            httpRequest = UserApiHolder.instance.requestFlow { getUserPreferences() },
            requestPolicy = RequestPolicy(
                true,
                errorFilter = object : ErrorFilter {
                    override fun isIgnored(throwable: Throwable): Boolean {
                        // The kotlinx.coroutines CancellationException is an alias of this class,
                        // so coroutine cancellation is filtered too.
                        return throwable is CancellationException
                    }
                }
            ),
            onError = {
                viewModel.topics.postValue(arrayListOf())
            },
            onSuccess = { data ->
                viewModel.topics.postValue(data.list)
            }
        )
    }
}
