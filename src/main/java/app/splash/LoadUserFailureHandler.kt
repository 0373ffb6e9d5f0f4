/*
 * On a failed user load, first marks the splash ready, then clears the app database.
 */
package app.splash

import app.news.data.AppDatabase

internal class LoadUserFailureHandler(private val viewModel: SplashViewModel) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        viewModel.ready.postValue(true)
        AppDatabase.clear()
    }
}
