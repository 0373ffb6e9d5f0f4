package app.detail.cover

import android.content.Context
import app.news.api.UserApiHolder
import app.splash.CityRequestFlowLambda
import app.splash.consumeCategoryCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import request.RequestPolicy

/**
 * Shared state and reloads of the app: the measured height of an article's web content, and the
 * city-dependent data fetched again once the country (and so the city) changed.
 */
object CoroutineUtils {
    /** Height of the article's web content as the page last reported it (WebSizeCallback). */
    @JvmField
    var webContentHeight = 0

    /**
     * Fetches and keeps the reader's profile (the language and city the server now holds) and the
     * local-service categories of the current city again, as the splash does.
     */
    @JvmStatic
    fun reload(context: Context) {
        AppDispatchers.appScope.launch {
            AuthRepository.apiService.refreshUserInfo()
            UserApiHolder.execute(
                UserApiHolder.requestFlow { CityRequestFlowLambda(it) },
                RequestPolicy(true) { it is CancellationException },
                { it.toString() },
                { consumeCategoryCoroutine(it) }
            )
        }
    }
}
