/*
 * Lets the user choose a news country and an app language, either as a first-run guide step or as
 * an editing screen, depending on the "key_from_guide" intent extra. init seeds the selection from
 * the signed-in user or, failing that, from the system locale, and fills the adapter with the
 * language group that matched. Confirm and skip both go through proceedAfterSplash, which may show
 * an interstitial ad before calling enterNextScreen. enterNextScreen runs in two phases: the first
 * call shows a loading dialog and starts a CityUpdate on the IO dispatcher, and updateStatus
 * reports the outcome back to the activity; a later call with guideShown set opens MainActivity.
 */
package com.talvodex.android.newstoday.ui.splash

import databinding.ActivityNewGuideCountryBinding
import ad.helper.AdHelper
import app.country.CountryListAdapter
import app.detail.cover.AnalyticsTracker
import app.detail.cover.AppDispatchers
import app.detail.cover.DateHelper
import app.detail.cover.MmkvStore
import app.detail.cover.setDebouncedClickListener
import app.detail.cover.setPrivacyPolicyText
import app.detail.cover.showToastText
import manager.ActivityStack
import app.language.LanguageManager
import app.location.CityLocator
import app.location.CountryCityHelper.getCountriesByLanguage
import app.location.CountryCityHelper.getLanguageCode
import app.location.getLanguageForCountry
import app.location.CountryCityHelper.getLanguageName
import app.location.selectedCity
import app.location.selectedCountry
import com.blankj.utilcode.util.NotificationUtils
import app.news.api.UserSession
import popup.LanguagePopupWindow
import app.settings.CityUpdate
import app.settings.StatusViewModel
import guide.CountryClickListener
import guide.SplashAdCoroutine
import guide.SplashAdListener
import app.ui.click.BaseBindingActivity
import ui.dialog.LoadingDialogFragment
import ui.dialog.NoticePermissionDialogFragment
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.LocaleList
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.CountryBean
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.Locale

class NewGuideCountryActivity : BaseBindingActivity<ActivityNewGuideCountryBinding>() {
    /**
     * When true, the next onResume clears it and calls enterNextScreen exactly once.
     */
    var pendingStart = false
    private var noticeDialog: NoticePermissionDialogFragment? = null
    /**
     * Set to true by skip and to false by confirm just before proceedAfterSplash, so
     * enterNextScreen knows whether to take the language from the saved country or from the
     * language label.
     */
    private var isSkipped = false
    private var countryAdapter: CountryListAdapter? = null
    /**
     * Read once in init. It decides which buttons are visible, the "From" value in analytics,
     * whether back is blocked and whether an ad may be shown.
     */
    var fromGuide = false
    /**
     * Two-phase flag for enterNextScreen. False means start the city update; true means go
     * straight to MainActivity. A failed update resets it so the next confirm retries the update.
     */
    private var guideShown = false
    private var loadingDialog: LoadingDialogFragment? = null

    private val viewModel by viewModels<StatusViewModel>()

    var country =  ""
    var selectLanguage =  ""
    /**
     * Snapshot of the country chosen during init, used by the skip path when no country has been
     * saved.
     */
    var initialCountry =  ""

    override fun init() {
        setStatusBarColor2(this, ContextCompat.getColor(this,R.color.c1_1))
        ActivityStack.addActivity(this)
        // A missing intent or extra counts as false, which gives the editing layout.
        fromGuide = intent?.getBooleanExtra("key_from_guide", false) ?: false
        guideShown = false
        if (!fromGuide) {
            binding.privacyService.visibility = View.GONE
            binding.actionSkip.visibility = View.GONE
            binding.actionClose.visibility = View.VISIBLE
            binding.actionIn.text = getString(R.string.App_Select_Language_Confirm)
            AnalyticsTracker.logEvent("Sum_edit_show", "From", "Location")
        } else {
            binding.privacyService.visibility = View.VISIBLE
            binding.actionSkip.visibility = View.VISIBLE
            binding.actionClose.visibility = View.GONE
            binding.actionIn.text = getString(R.string.App_Welcome_Enter)
            AnalyticsTracker.logEvent("Sum_edit_show", "From", "NewGuide")
        }
        mToolbarBinding.toolbar.visibility = View.GONE
        setPrivacyPolicyText(binding.privacyService, this)
        country = selectedCountry
        selectLanguage = LanguageManager.getUserLanguage()
        countryAdapter = CountryListAdapter(CountryClickListener(this))
        binding.recyclerview.adapter = countryAdapter
        val countriesMap = getCountriesByLanguage(this)
        // Without a signed-in user, the selection comes from the system locale.
        if (UserSession.currentUser == null) {
            selectDefaultCountry(countriesMap)
        }else{
            UserSession.currentUser?.let {
                country = it.lastCountry
                selectLanguage = it.appLanguage
                // An empty saved language is derived from the saved country, so the match below
                // still has a language to compare.
                if(selectLanguage.isEmpty()){
                    selectLanguage = getLanguageForCountry(country)
                }
                var isUpdateUI = false
                // All groups are scanned without a break. If several groups hold a bean with this
                // language and iso, the last one wins and its key becomes selectLanguage.
                for ((languageCode, countries) in countriesMap) {
                    val filteredCountries = countries.filter { it.language == selectLanguage && it.iso==country}
                    if (filteredCountries.isNotEmpty()) {
                        country =filteredCountries[0].iso
                        selectLanguage = languageCode
                        binding.currentLanguage.text = getLanguageName(this,selectLanguage)
                        countryAdapter?.updateCountries(countries,country)
                        isUpdateUI =true
                    }
                }
                // No group held the user's pair, so the locale-based defaults are applied instead.
                if(!isUpdateUI){
                    selectDefaultCountry(countriesMap)
                }else{
                    reportDefaultSettings()
                }
            }
        }
        // Captured after the default or user selection but before any tap, so skip can fall back
        // to it.
        initialCountry = country
        binding.currentLanguage.text.toString().trim()
        // Returns on API levels above S_V2, or when notifications are already enabled, so the
        // notice dialog is only considered on older versions with notifications off.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.S_V2 || NotificationUtils.areNotificationsEnabled()) {
            return
        }
        // The formatted current time is compared with the stored string; when they are equal, no
        // new dialog is created. A failed read leaves str empty, so the dialog is created.
        val tc = DateHelper.formatDate(System.currentTimeMillis())
        var str = ""
        try {
            str = MMKV.defaultMMKV().decodeString("full_srreen_permission_guide_notice_show") ?: ""
        }catch (e: Exception){
            e.toString()
        }

        if (str != tc && null ==noticeDialog) {
            noticeDialog = NoticePermissionDialogFragment().apply {
                isNewUser = true
            }
        }
        noticeDialog?.show(supportFragmentManager)
    }


    /**
     * Starts from "US" and "en". The first pass looks for a bean whose iso equals the locale's
     * region (held in languageCode, for example "GB" for en_GB) and whose language is "en". After
     * a match, selectedLanguageCode becomes that group's key, so later groups are filtered against
     * that key.
     */
    private fun selectDefaultCountry(countriesMap: Map<String, List<CountryBean>>) {
        val currentLocale = getCurrentLocale(this)

        country = "US"
        val tc = currentLocale.toString()
        val languageCode = currentLocale.country
        var hasMatchedCountry = false
        var selectedLanguageCode = "en"

        for ((code, countries) in countriesMap) {
            val filteredCountries = countries.filter { it.iso == languageCode && it.language == selectedLanguageCode}
            if (filteredCountries.isNotEmpty()) {
                country = filteredCountries[0].iso
                countryAdapter?.updateCountries(countries,country)
                hasMatchedCountry = true
                selectedLanguageCode = code
            }
        }

        // The second pass runs only if the region was not found and retries with country "US".
        if (!hasMatchedCountry) {
            for ((code, countries) in countriesMap) {
                val filteredCountries = countries.filter { it.iso == country && it.language == selectedLanguageCode}
                if (filteredCountries.isNotEmpty()) {
                    country = filteredCountries[0].iso
                    countryAdapter?.updateCountries(countries,country)
                    selectedLanguageCode = code
                }
            }
        }
        reportDefaultSettings()
        binding.currentLanguage.text = getLanguageName(this,selectedLanguageCode)
        // The city is refreshed only after country and label are set.
        CityLocator.updateCity(selectedCity, true, false)
    }

    /**
     * Each analytics event fires at most once per storage, because its flag is stored as true
     * right after the first log.
     */
    private fun reportDefaultSettings() {
        val storage = MmkvStore
        if (!storage.getBoolean("key_default_language_set")) {
            if (fromGuide) {
                AnalyticsTracker.logEvent("Sum_Edit_Language", "From", "NewGuide")
            } else {
                AnalyticsTracker.logEvent("Sum_Edit_Language", "From", "Location")
            }
            storage.putBoolean("key_default_language_set", true)
        }
        if (!storage.getBoolean("key_default_country_set")) {
            if (fromGuide) {
                AnalyticsTracker.logEvent("Sum_Edit_Region", "From", "NewGuide")
            } else {
                AnalyticsTracker.logEvent("Sum_Edit_Region", "From", "Location")
            }
            storage.putBoolean("key_default_country_set", true)
        }
    }


     /**
      * Maps the label text back to a language code. In that code's group it prefers the bean whose
      * iso equals the locale's region and otherwise takes the group's first bean, so the matching
      * group must not be empty.
      */
     fun filterCountryList(countriesMap: Map<String, List<CountryBean>>) {
        val currentLocale = getCurrentLocale(this)
        var languageCode = ""
        languageCode =
            getLanguageCode(this, binding.currentLanguage.text.toString().trim())
        for ((code, countries) in countriesMap) {
            //选择当前语言
            if (code == languageCode) {
                val filteredCountries = countries.filter { it.iso==currentLocale.country}
                country = if (filteredCountries.isNotEmpty()) {
                    filteredCountries[0].iso
                } else {
                    countries[0].iso
                }
                countryAdapter?.updateCountries(countries,country)
            }
        }
        CityLocator.updateCity(selectedCity, true, false)
    }



    /**
     * The first entry of the configuration's LocaleList is the user's primary locale.
     */
    private fun getCurrentLocale(context: Context): Locale {
        val configuration: Configuration = context.resources.configuration
        // 获取当前的语言环境列表
        val locales: LocaleList = configuration.getLocales()
        // 返回主要的语言环境（通常是系统设置的首选语言）
        return locales.get(0)
    }

    override fun createBinding(container: ViewGroup?): ActivityNewGuideCountryBinding = ActivityNewGuideCountryBinding.inflate(layoutInflater, container, false)

    override fun loadData() {
        // An empty label ignores the tap. The popup offers the seven language names minus the
        // current one; if the label matches none of them, all seven are shown.
        binding.selectLanguage.setDebouncedClickListener {
            val currentLa = binding.currentLanguage.text.toString()
            if (TextUtils.isEmpty(currentLa)){
                return@setDebouncedClickListener
            }
            val mutableListOf = mutableListOf(
                getString(R.string.App_Language_English),
                getString(R.string.App_Language_Jp),
                getString(R.string.App_Language_Br),
                getString(R.string.App_Language_Es),
                getString(R.string.App_Language_Id),
                getString(R.string.App_Language_Kr),
                getString(R.string.App_Language_Fr)
            )
            mutableListOf.remove(currentLa)
            val languagePopupWindow = LanguagePopupWindow(this,mutableListOf, LanguageSelectListener(this))
            if (!languagePopupWindow.isShowing) {
                try {
                    languagePopupWindow.showAsDropDown(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Confirm clears isSkipped so enterNextScreen reads the language from the label.
        binding.actionIn.setDebouncedClickListener {
            if (fromGuide) {
                AnalyticsTracker.logEvent("Me_Edit_Comfirm", "From", "NewGuide")
            } else {
                AnalyticsTracker.logEvent("Me_Edit_Comfirm", "From", "Location")
            }
            isSkipped = false
            proceedAfterSplash(this)
        }
        binding.actionSkip.setDebouncedClickListener {
            isSkipped = true
            proceedAfterSplash(this)
        }
        binding.actionClose.setDebouncedClickListener {
            finish()
        }
        // 监听更新状态
        viewModel.updateStatus.observe(this) { success ->
            if (success) {
                AppDispatchers.appScope.launch {
                    NewGuideCountryInitCoroutine(this@NewGuideCountryActivity)()
                }
            } else {
                guideShown = false
                loadingDialog?.dismiss()
                showToastText(getString(R.string.App_Update_City_Fail))
            }
        }
    }

    fun enterNextScreen() {
        // Skip path: an empty "key_select_country" falls back to initialCountry; otherwise the key
        // is read again and "US" is used if that read is empty. The language then follows the
        // chosen country. Confirm path: the label text is mapped to its language code.
        selectLanguage = if (isSkipped) {
            var country = ""
            try {
                country = MMKV.defaultMMKV().decodeString("key_select_country")?: ""
            }catch (e: Exception){
                e.toString()
            }
            if (TextUtils.isEmpty(country)){
                country = initialCountry
            }else{
                country = ""
                try {
                    country = MMKV.defaultMMKV().decodeString("key_select_country")?: ""
                }catch (e: Exception){
                    e.toString()
                }
                if (country.isEmpty()) {
                    country = "US"
                }
            }
            this.country =country
            getLanguageForCountry(country)
        } else {
            val text = binding.currentLanguage.text
            getLanguageCode(this, text.toString().trim())
        }
        try {
            MMKV.defaultMMKV().decodeString("key_select_country")
        }catch (e: Exception){
            e.toString()
        }

        if (this.guideShown) {
            // Inside apply, intent resolves to this activity's launching intent, so its extras and
            // action are forwarded to MainActivity.
            val intent = Intent(this, MainActivity::class.java).apply {
                intent?.extras?.let { putExtras(it) }
                intent?.action?.let { action = it }
            }
            startActivity(intent)
            finish()
            return
        }

        this.guideShown = true
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogFragment()
        }
        loadingDialog?.show(supportFragmentManager)
        // The current values are copied into locals so the IO coroutine works with the selection
        // made at launch time.
        val c =country
        val l= selectLanguage
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            CityUpdate(l, c, viewModel).update()
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0

        /**
         * Ads are skipped when AdHelper says so or the screen was not opened from the guide. From
         * the guide, the interstitial is tried only when "key_ad_show_splash" is false (its
         * default is true). If showInterstitial returns false, the activity proceeds at once;
         * otherwise SplashAdCoroutine runs on the activity's lifecycleScope.
         */
        fun proceedAfterSplash(activity: NewGuideCountryActivity) {
            val adHelper = AdHelper
            if (adHelper.shouldSkipAds() || !activity.fromGuide ){
                activity.enterNextScreen()
            }else{
                val boolean = activity.intent.getBooleanExtra("key_ad_show_splash", true)
                if (!boolean) {
                    if (!adHelper.showInterstitial(activity, "Open_Screen", SplashAdListener(activity), null)) {
                        activity.enterNextScreen()
                    } else {
                        activity.lifecycleScope.launch {
                            SplashAdCoroutine(activity)()
                        }
                    }
                }else{
                    activity.enterNextScreen()
                }
            }
        }
    }

    /**
     * In guide mode back is ignored, so the user must confirm or skip.
     */
    override fun onBackPressed() {
        if (!fromGuide) {
            super.onBackPressed()
        }
    }

    override fun onResume() {
        super.onResume()
        if (pendingStart) {
            pendingStart = false
            enterNextScreen()
        }
    }
}
