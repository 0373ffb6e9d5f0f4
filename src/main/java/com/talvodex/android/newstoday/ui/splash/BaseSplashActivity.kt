package com.talvodex.android.newstoday.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import ad.helper.AdHelper
import ad.helper.AdListener
import app.ads.AdManager
import app.ads.InterstitialShowListener
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import app.news.repository2.MMKVWeatherRepository
import app.splash.CityRequestFlowLambda
import app.splash.SetWeatherBackgroundContinuation
import app.splash.SetWeatherBackgroundCoroutine
import app.splash.ShowAdCoroutine
import app.splash.SplashPermissionCallback
import app.splash.SplashViewModel
import app.splash.adCheckJobCoroutine
import app.splash.consumeCategoryCoroutine
import app.splash.fadeInViewCoroutine
import app.ui.click.BaseActivity
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import databinding.ActivitySplashBinding
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import request.RequestPolicy

/**
 * The launcher. It shows the weather background and fades in the logo, registers or refreshes the
 * user, then goes on: on the first run (no country chosen yet) through the permission request to
 * the country guide; otherwise, after the opening ad or the 3 s wait for it, to the main screen.
 */
open class BaseSplashActivity : BaseActivity<ActivitySplashBinding>() {

    val viewModel: SplashViewModel by viewModels()

    /** True on the first run: no country is stored, so the guide follows and no ad is waited for. */
    var needsPermissionGuide = false

    /** Wait before the ad-wait progress shows. */
    val extraWaitMs = 1000

    /** The part of the ad wait that the progress bar spans (it ends with the 3 s fallback). */
    val adLoadTimeout = 2000

    /** Set once an opening ad is being shown; the 3 s fallback then leaves the route to the ad. */
    var adDisplayed = false

    /** Set once the splash has started to leave (goNextScreen ran). */
    var routeStarted = false

    private var adCheckJob: Job? = null

    private val permissionLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { result ->
        val granted = result.filterValues { it }.keys.toMutableList()
        val denied = result.filterValues { !it }.keys.toMutableList()
        val callback = SplashPermissionCallback(this)
        if (denied.isEmpty()) {
            callback.onPermissionGranted(granted, true)
        } else {
            callback.onPermissionDenied(denied, granted.isEmpty())
        }
    }

    override fun showToolbar(): Boolean = false

    override fun createBinding(parent: ViewGroup?): ActivitySplashBinding =
        ActivitySplashBinding.inflate(layoutInflater, parent, false)

    override fun init() {
        needsPermissionGuide = !hasSelectedCountry()
        viewModel.weatherLiveData.observe(this) { weather -> onWeather(weather) }
        viewModel.loadWeather()
        viewModel.loadUser()
        lifecycleScope.launch {
            fadeInViewCoroutine(
                arrayListOf(binding.ivLogo, binding.tvAppName, binding.warningAnchor),
                this@BaseSplashActivity,
                FADE_IN_MS
            )
        }
    }

    override fun loadData() {
        if (needsPermissionGuide) {
            return
        }
        AdHelper.preloadAds("Open_Screen")
        val currentTiming = Ref.IntRef()
        adCheckJob = lifecycleScope.launch { adCheckJobCoroutine(currentTiming, this@BaseSplashActivity) }
        viewModel.loading.observe(this) { adState -> if (adState == true) showOpenAd() }
        viewModel.ready.observe(this) { ready ->
            if (ready == true) {
                lifecycleScope.launch { ShowAdCoroutine(this@BaseSplashActivity)() }
            }
        }
    }

    private fun onWeather(weather: WeatherInfo?) {
        lifecycleScope.launch {
            if (weather == null) {
                SetWeatherBackgroundContinuation(this@BaseSplashActivity)()
            } else {
                setWeatherBackground(weather.weather?.description, weather.isNightBackgroundFromNet)
            }
        }
    }

    /** Shows the background for the condition (day or night), or the plain one without it. */
    suspend fun setWeatherBackground(condition: String?, isNight: Boolean) {
        val url = condition?.let { MMKVWeatherRepository.getWeatherBackground(it, isNight) }
        if (url.isNullOrEmpty()) {
            binding.imgWeatherBackground.setImageResource(R.drawable.weather_background_null)
        } else {
            SetWeatherBackgroundCoroutine(this, url)()
        }
    }

    /**
     * Shows the ready opening ad once the user is loaded; when both ad loads ended without an ad,
     * goes on at once.
     */
    private fun showOpenAd() {
        if (routeStarted || adDisplayed || viewModel.ready.value != true) {
            return
        }
        val placement = when {
            AdManager.instance.isAppOpenMainReady() -> AdManager.appOpenMain
            AdManager.instance.isInterstitialDReady() -> AdManager.interstitialD
            else -> null
        }
        if (placement == null) {
            goNextScreen()
            return
        }
        adDisplayed = true
        placement.show(this, "Open_Screen", InterstitialShowListener(OpenAdListener()))
    }

    /** Leaves the splash once: to the permission request and the guide, or to the main screen. */
    fun goNextScreen() {
        if (routeStarted) {
            return
        }
        routeStarted = true
        adCheckJob?.cancel()
        if (needsPermissionGuide) {
            requestPermissions()
        } else {
            cacheCategories()
            openMain()
        }
    }

    private fun requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionLauncher.launch(arrayOf(Manifest.permission.POST_NOTIFICATIONS))
        } else {
            SplashPermissionCallback(this).onPermissionGranted(mutableListOf(), true)
        }
    }

    /** Opens the first-run guide (country and language); the launch intent's extras go along. */
    fun launchGuideCountry() {
        val guide = Intent(this, NewGuideCountryActivity::class.java)
        intent?.extras?.let { guide.putExtras(it) }
        intent?.action?.let { guide.action = it }
        guide.putExtra("key_from_guide", true)
        startActivity(guide)
        finish()
    }

    private fun openMain() {
        val main = Intent(this, MainActivity::class.java)
        intent?.extras?.let { main.putExtras(it) }
        intent?.action?.let { main.action = it }
        startActivity(main)
        finish()
    }

    /** Fetches the local-service categories for the city and keeps them for the main screen. */
    private fun cacheCategories() {
        AppDispatchers.appScope.launch {
            UserApiHolder.execute(
                UserApiHolder.requestFlow { CityRequestFlowLambda(it) },
                RequestPolicy(true) { it is CancellationException },
                { it.toString() },
                { consumeCategoryCoroutine(it) }
            )
        }
    }

    private fun hasSelectedCountry(): Boolean {
        val country = try {
            MMKV.defaultMMKV().decodeString("key_select_country") ?: ""
        } catch (e: Exception) {
            e.toString()
            ""
        }
        return country.isNotEmpty()
    }

    /** The opening ad's end (closed, or failed to show) lets the splash go on. */
    private inner class OpenAdListener : AdListener {
        override fun onAdPrepare() {}

        override fun onAdShow(provider: Int, price: Double) {
            AdManager.reportAdShow(provider, "Open_Screen", price, false)
        }

        override fun onAdClose(shown: Boolean) {
            goNextScreen()
        }

        override fun onAdClick(provider: Int, price: Double) {
            AdManager.reportAdClick(provider, "Open_Screen", price, false)
        }
    }

    companion object {
        /** Read by app.post.ObserverCallback's splash branch; carries no value. */
        const val reserved = 0

        private const val FADE_IN_MS = 300L
    }
}
