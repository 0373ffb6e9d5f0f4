/*
 * Handles a language picked on the location guide screen. Picking the label already held does
 * nothing. A new pick is stored in the shared reference, mapped to an analytics name and logged,
 * and shown in the language view. It then sets the locale, and the screen's texts are read again
 * so they follow it.
 */
package com.talvodex.android.newstoday.ui.splash

import app.detail.cover.AnalyticsTracker
import app.detail.cover.applyWebViewDarkMode
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.R
import com.tencent.mmkv.MMKV
import app.language.LanguageManager
import kotlin.jvm.internal.Ref
import app.location.CityLocator

internal class NewGuideLocationLanguageListener(
    private val selectedLanguageRef: Ref.ObjectRef<String?>, private val activity: NewGuideLocationActivity
) : Function1<String, Unit> {
  public override fun invoke(it: String) {
    // selectedLanguageRef is shared with the caller, so this compare and write is what turns a
    // repeated pick into a no-op.
    if (selectedLanguageRef.element != it) {
      selectedLanguageRef.element = it
      val language: String
      if (it == activity.getString(R.string.App_English_Canada) || it == activity.getString(R.string.App_English_US)) {
        var countryCode: String
        try {
          // A failed MMKV read and a missing value both end up as an empty code, which becomes US
          // below.
          countryCode = MMKV.k().i("key_select_country") ?: ""
        } catch (e: Exception) {
          e.toString()
          countryCode = ""
        }
        if (countryCode.length == 0) {
          countryCode = "US"
        }
        // Example: either English label with stored country CA logs Canada_English; with FR or
        // nothing stored it logs US_English.
        language = if (countryCode == "CA") "Canada_English" else "US_English"
      } else if (it == activity.getString(R.string.App_Spanish_US)) {
        language = "US_Spanish"
      } else if (it == activity.getString(R.string.App_French_Canada)) {
        language = "Canada_French"
      } else {
        // Any other label is logged unchanged.
        language = it
      }
      AnalyticsTracker.logEvent("Location_ChangeLanguage_Click", "From", language)
      activity.binding.tvLanguage.setText(selectedLanguageRef.element)
      // Only English US, English Canada, Spanish US and French Canada set a locale. Other
      // labels leave it unchanged.
      if (it == activity.getString(R.string.App_English_US) || it == activity.getString(R.string.App_English_Canada)) {
        LanguageManager.setLanguage(activity, "en")
      } else if (it == activity.getString(R.string.App_Spanish_US)) {
        LanguageManager.setLanguage(activity, "es")
      } else if (it == activity.getString(R.string.App_French_Canada)) {
        LanguageManager.setLanguage(activity, "fr")
      }
      // These reads come after setLanguage, so they use whatever locale it has just applied; the
      // city line formats the current city into its template.
      activity.binding.tvTitle.setText(NewsApplication.getInstance().getString(R.string.App_Location_Set))
      activity.binding.tvContent.setText(NewsApplication.getInstance().getString(R.string.App_GuidCity_Content))
      activity.binding.tvCityConfirm.setText(NewsApplication.getInstance().getString(R.string.App_NewGuide_City_Confirm, CityLocator.getCurrentCity()))
      activity.binding.tvYes.setText(NewsApplication.getInstance().getString(R.string.App_NewGuide_Yes))
      activity.binding.tvNo.setText(NewsApplication.getInstance().getString(R.string.App_NewGuide_No))
      activity.binding.contentView.applyWebViewDarkMode(NewsApplication.getInstance())
    }
  }
}
