/*
 * Draws the weather screen entirely in code and fills it from WeatherDetailViewModel's live data.
 * onCreate builds the views, registers the observers and then asks for the weather, so the first
 * results reach the observers. The alert and recommendation coroutines run alongside, tied to the
 * activity's lifecycle. A unit switch draws the current, hourly and daily values again from the
 * view model's last values, with no new request.
 */
package com.talvodex.android.newstoday.ui.home.weather

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.detail.cover.AnalyticsTracker
import app.location.CityLocator
import app.observers.AlertWeatherCoroutine
import app.observers.CallbackObserver
import app.observers.SetWeatherBackgroundCoroutine
import app.observers.PopupRecommendCoroutine
import app.pop.RecommendNewsPop
import app.pop.ToolbarMenu
import app.pop.WeatherUnitMenuListener
import com.talvodex.android.newstoday.model.News
import app.news.repository2.MMKVWeatherRepository
import app.observers.WeatherDetailViewModel
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The weather of the stored city: current conditions, the hourly and the daily forecast and the
 * current alert, from the cached server weather (MMKVWeatherRepository). The unit button switches
 * between °F and °C; the choice is stored.
 */
class WeatherDetailActivity : AppCompatActivity() {

    /** The screen's views (built in code). */
    class Binding(context: Context) {
        /**
         * Holds every row in order; it sits inside a ScrollView, with the background picture
         * behind it.
         */
        val root = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val weatherBackground = ImageView(context)
        val tvCity = TextView(context)
        val tvTemperature = TextView(context)
        val tvUnit = TextView(context)
        val tvWeatherDesc = TextView(context)
        val tvRange = TextView(context)
        val actionUnit = TextView(context)
        /**
         * Starts hidden; it is shown only when an alert is set on it.
         */
        val weatherAlert = LinearLayout(context)
        val weatherAlertText = TextView(context)
        val hourlyList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val dailyList = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }

        init {
            tvTemperature.setTextSize(TypedValue.COMPLEX_UNIT_SP, 48f)
            tvCity.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            weatherAlert.addView(weatherAlertText)
            weatherAlert.visibility = View.GONE
            val temp = LinearLayout(context).apply {
                addView(tvTemperature)
                addView(tvUnit)
            }
            // This order is the order on screen, top to bottom.
            listOf(tvCity, temp, tvWeatherDesc, tvRange, actionUnit, weatherAlert, hourlyList, dailyList)
                .forEach { root.addView(it) }
        }
    }

    /**
     * Set first thing in onCreate; everything else reads it after that.
     */
    lateinit var binding: Binding

    /** The recommended-news popup of this screen (PopupRecommendCoroutine fills it). */
    var popup: RecommendNewsPop? = null

    private val viewModel: WeatherDetailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = Binding(this)
        // A FrameLayout draws its children in order, so the picture is added first to lie under
        // the scrolling content.
        setContentView(FrameLayout(this).apply {
            addView(binding.weatherBackground, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
            addView(ScrollView(this@WeatherDetailActivity).apply { addView(binding.root) })
        })
        binding.tvCity.text = CityLocator.getCityName()
        binding.actionUnit.setOnClickListener { switchUnit() }
        // Each observer casts the value it gets to the type that its display method needs.
        viewModel.currentWeather.observe(this, CallbackObserver {
            showCurrent(it as WeatherInfo)
            showBackground(it)
        })
        viewModel.hourlyWeather.observe(this, CallbackObserver {
            @Suppress("UNCHECKED_CAST")
            showList(binding.hourlyList, it as List<WeatherInfo>, true)
        })
        viewModel.dailyWeather.observe(this, CallbackObserver {
            @Suppress("UNCHECKED_CAST")
            showList(binding.dailyList, it as List<WeatherInfo>, false)
        })
        // The unit is shown at once from the stored setting, before any weather arrives.
        showUnit()
        // The request comes after the observers are registered, so its results are delivered to
        // them.
        viewModel.requestWeather()
        // The alert work runs on IO and stops with the activity's lifecycle.
        lifecycleScope.launch(Dispatchers.IO) { AlertWeatherCoroutine.run(this@WeatherDetailActivity) }
        viewModel.popupNews.observe(this, CallbackObserver { showPopup(it as News) })
        lifecycleScope.launch { PopupRecommendCoroutine.run(viewModel) }
        // The source is null when the screen was opened without the start helper.
        AnalyticsTracker.logEvent("Weather_Detail_Show", "From", intent.getStringExtra(KEY_FROM))
    }

    private fun showCurrent(weather: WeatherInfo) {
        // A missing part of the weather leaves its field empty instead of showing "null".
        binding.tvTemperature.text = weather.main?.tempDes ?: ""
        binding.tvWeatherDesc.text = weather.weather?.getMainDesc(this) ?: ""
        binding.tvRange.text = weather.main?.rangTempDes ?: ""
    }

    /** The background picture of the condition (day or night), drawn to cover the screen. */
    private fun showBackground(weather: WeatherInfo) {
        lifecycleScope.launch {
            // With no description or no stored picture for it, the background keeps what it showed
            // before.
            val url = weather.weather?.description?.let {
                MMKVWeatherRepository.getWeatherBackground(it, weather.isNightBackgroundFromNet)
            }
            if (!url.isNullOrEmpty()) {
                SetWeatherBackgroundCoroutine.run(url, this@WeatherDetailActivity)
            }
        }
    }

    /** Shows the recommended news in the popup at the bottom of the screen. */
    private fun showPopup(news: News) {
        // The popup is made once and kept in popup; later news reuses it.
        val pop = popup ?: RecommendNewsPop(this).also { popup = it }
        pop.setNews(news, "Weather")
        // Posting waits until the root has been laid out, since the popup is anchored to it.
        binding.root.post { pop.showAsDropDown(binding.root) }
    }

    private fun showList(list: LinearLayout, items: List<WeatherInfo>, hourly: Boolean) {
        list.removeAllViews()
        items.forEach {
            // Hourly rows show their hour; daily rows show the weekday, or Today when the resource
            // id is 0.
            val time = if (hourly) it.hourForPush else getString(if (it.showWeekDayResId != 0) it.showWeekDayResId else com.talvodex.android.newstoday.R.string.App_Date_Today)
            val temp = if (hourly) it.tempStr else "${it.maxTempStr}/${it.minTempStr}"
            // The unit is appended without its degree sign: with °C each row ends in C.
            list.addView(TextView(this).apply { text = "$time  $temp${WeatherConst.unit.removePrefix("°")}" })
        }
    }

    /**
     * The button shows the other unit: while weatherUnitF is 0 (°F) it reads °C.
     */
    private fun showUnit() {
        binding.tvUnit.text = WeatherConst.unit
        binding.actionUnit.text = if (WeatherConst.weatherUnitF == 0) "°C" else "°F"
    }

    /**
     * Switches °F (0) and °C (1): WeatherUnitMenuListener applies and stores the choice (per
     * country), then the weather is shown again in it.
     */
    private fun switchUnit() {
        // Asks for the unit that is not in use now: °C while in °F, °F otherwise.
        val menu = if (WeatherConst.weatherUnitF == 0) ToolbarMenu.MENU_C else ToolbarMenu.MENU_F
        WeatherUnitMenuListener(this) { showWeatherAgain() }.onItemClick(menu)
    }

    /**
     * Draws again from the live data's last values; a list that has not arrived yet is skipped.
     */
    private fun showWeatherAgain() {
        showUnit()
        viewModel.currentWeather.value?.let { showCurrent(it) }
        viewModel.hourlyWeather.value?.let { showList(binding.hourlyList, it, true) }
        viewModel.dailyWeather.value?.let { showList(binding.dailyList, it, false) }
    }

    companion object WeatherDetailCompanion {
        const val KEY_FROM = "intent_key_from"

        @JvmStatic
        fun start(activity: Activity, from: String) {
            activity.startActivity(Intent(activity, WeatherDetailActivity::class.java).putExtra(KEY_FROM, from))
        }
    }
}
