/*
 * Waits nine seconds, then posts true to the view model's ready flag through postValue, which may
 * be called off the main thread.
 */
package app.splash

import kotlinx.coroutines.delay

internal class LoadUserDelayContinuation(private val viewModel: SplashViewModel) {

    suspend operator fun invoke() {
        delay(9000L)
        viewModel.ready.postValue(true)
    }
}
