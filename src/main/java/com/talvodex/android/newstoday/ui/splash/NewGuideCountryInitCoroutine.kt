/*
 * Applies the chosen country in a fixed sequence: LoginUtil.cleanData, the activity's selected
 * language, a notification service restart, the saved country and an updated city, then a closed
 * and reset database, a reset AppState and a reload, before the restart step runs.
 */
package com.talvodex.android.newstoday.ui.splash

import com.talvodex.android.newstoday.AppState
import app.detail.cover.CoroutineUtils
import app.detail.cover.LoginUtil
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.service.NotificationService
import app.language.LanguageManager
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.location.CityLocator
import app.location.CountryCityHelper
import app.location.selectedCity
import app.news.data.AppDatabase

internal class NewGuideCountryInitCoroutine(
    private val activity: NewGuideCountryActivity
) {
  public suspend operator fun invoke() {
    LoginUtil.cleanData()
    LanguageManager.setLanguage(activity, activity.selectLanguage)
    NotificationService.restart(activity)
    LanguageManager.wrapContext(NewsApplication.getInstance().getApplicationContext())
    CountryCityHelper.saveSelectedCountry(activity.country)
    CityLocator.updateCity(selectedCity, true, false)
    AppDatabase.closeDatabase()
    AppDatabase.resetDatabase()
    AppState.reset()
    CoroutineUtils.reload(NewsApplication.getInstance())
    // MainScope runs on the main thread, so the restart step, which touches the activity, runs
    // there; invoke returns without waiting for it.
    MainScope().launch {
      NewGuideCountryRestartCoroutine(activity)()
    }
  }
}
