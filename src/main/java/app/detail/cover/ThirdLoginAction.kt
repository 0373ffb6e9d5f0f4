/*
 * Sends a third-party login request through UserApiHolder and applies the returned AuthModel to
 * the app. handleLogin compares the user's stored app language with the one in use: when they
 * match, the session is updated, a RefreshUserEvent is posted and the caller's onSuccess runs;
 * when they differ, language, country and city are switched, follow info and news are reset, and a
 * RestartAppCommand is posted, with onSuccess never called. News work goes through a
 * NewsRepository built fresh on the app database.
 */
package app.detail.cover

import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.network.req.LoginReq
import com.talvodex.android.newstoday.core.eventbus.RefreshUserEvent
import com.talvodex.android.newstoday.core.eventbus.RestartAppCommand
import com.talvodex.android.newstoday.service.NotificationService
import com.talvodex.android.newstoday.NewsApplication
import app.language.LanguageManager
import app.location.CityLocator
import android.location.Location
import app.location.CountryCityHelper.saveSelectedCountry
import com.talvodex.android.newstoday.db.NewsDb
import eventbus.EventBusHolder
import app.news.api.UserApiHolder
import app.news.api.UserSession
import app.news.repository.NewsRepository
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object ThirdLoginAction {
    /**
     * onError receives the request failure; onSuccess is invoked only on the same-language path of
     * handleLogin.
     */
    suspend fun thirdLogin(req: LoginReq, onError: ((Throwable) -> Unit)? = null, onSuccess: (suspend (AuthModel) -> Unit)? = null) {
        with(UserApiHolder) {
            execute(requestFlow { thirdPartyLogin(req) }, onError = { e ->
                onError?.invoke(e)
            }) { model ->
                handleLogin(model, onSuccess)
            }
        }
    }
    private suspend fun handleLogin(model: AuthModel, onComplete: (suspend (AuthModel) -> Unit)?){
        // Runs before the language check, so both paths hand the new user to
        // UserSession.checkAndUploadInfo.
        UserSession.checkAndUploadInfo(model.user)
        model.user.id
        model.user.appLanguage
        LanguageManager.getUserLanguage()
        model.user.appLanguage

        if (model.user.appLanguage == LanguageManager.getUserLanguage()) {
            // When onLogin returns false, the user is also synced and user info and the news table
            // are refreshed; when it returns true, only the RefreshUserEvent is posted.
            if (!UserSession.onLogin(model)) {
                AuthRepository.syncUser()
                val event = RefreshUserEvent()
                // If EventBusHolder.get() returns null, no event is posted.
                EventBusHolder.get()?.let {
                    it.channel(false).post(RefreshUserEvent::class.java.name, event)
                }
                AuthRepository.apiService.refreshUserInfo()
                newsRepository().refreshNewsTable()
            } else {
                val event = RefreshUserEvent()
                EventBusHolder.get()?.let {
                    it.channel(false).post(RefreshUserEvent::class.java.name, event)
                }
            }
            // Runs only after the refresh steps above have finished.
            onComplete?.invoke(model)
        } else {
            // 语言不一致：切换到用户语言后重启应用
            UserSession.onLogin(model)
            AuthRepository.syncUserForLanguageChange()
            val language = model.user.appLanguage
            val context = NewsApplication.getContext()
            LanguageManager.setLanguage(context, language)
            NotificationService.update(context)
            LanguageManager.wrapContext(context)
            saveSelectedCountry(model.user.lastCountry)
            // The geocoder starts from the coordinates of the currently selected city.
            CityLocator().startGeocoder(true, getSelectedCity(), null)
            newsRepository().resetFollowInfo()
            newsRepository().refreshNewsTable()
            // The restart command is posted from a new coroutine on the main thread once the steps
            // above have run.
            MainScope().launch {
                val command = RestartAppCommand()
                EventBusHolder.get()?.let {
                    it.channel(false).post(RestartAppCommand::class.java.name, command)
                }
            }
        }
    }

    /**
     * Creates a new NewsRepository on every call rather than keeping one.
     */
    private fun newsRepository() = NewsRepository(NewsDb.getInstance(NewsApplication.getContext()))

    /** Where the selected city lies. */
    private fun getSelectedCity(): Location = Location("").apply {
        // Only latitude and longitude are filled in, taken from CityLocator's current city.
        val city = CityLocator.getCurrentCity()
        latitude = city.lat
        longitude = city.lng
    }
}
