/*
 * Sends city feedback text through the user API, then posts true on success or false on error to
 * the view model's submitResult.
 */
package app.settings

import app.news.api.UserApiHolder
import request.RequestPolicy
import java.util.concurrent.CancellationException

class SubmitReportCoroutine(
    private val reportContent: String,
    private val viewModel: CitySearchViewModel
) {
    suspend operator fun invoke() {

        val userApi = UserApiHolder
        val call = userApi.requestFlow {
            submitCityFeedback(hashMapOf("content" to reportContent))
        }
        // The checker matches java.util.concurrent.CancellationException, which the coroutine
        // cancellation exception aliases on the JVM.
        val policy = RequestPolicy(
            enableCancellationCheck = true,
            checker = { it is CancellationException }
        )
        userApi.execute(call, policy, onError = {
            viewModel.submitResult.postValue(false)
        }, onSuccess = {
            viewModel.submitResult.postValue(true)
        })
    }

}
