/*
 * Shows a full-screen weather page for a push notice and routes the user either back out or into
 * MainActivity. handleIntent reads the style, origin and push id from the launching intent, loads
 * the stored DailyPaperConfig from MMKV, and derives channelId and fromSource from the style and
 * origin. init reads those fields, wires the close, read and content clicks, loads current
 * weather, alert and forecast from MMKVWeatherRepository on the IO dispatcher, and fills the views
 * on the main thread. Every exit goes through dismissPush, and every jump to MainActivity goes
 * through openMainActivity, which dismisses afterwards.
 */
package com.talvodex.android.newstoday.ui.push

import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import app.news.repository2.MMKVWeatherRepository
import util.GsonUtil
import com.talvodex.android.newstoday.NewsApplication
import com.talvodex.android.newstoday.AppState
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.DailyPaperConfig
import com.talvodex.android.newstoday.ui.MainActivity
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import com.tencent.mmkv.MMKV
import app.location.CityLocator
import app.notification.NotificationHelper
import base.BaseNotificationActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import nh.ActivityPelvaNorBinding
import nh.LayoutWeatherItemBinding
import nh.LayoutWeatherOtherInfoBinding
import app.detail.cover.AnalyticsTracker
import app.detail.cover.setDebouncedClickListener

internal class PelvaNorActivity : BaseNotificationActivity() {
    private var isFromFcm = false
    /**
     * 1 selects today's weather with hourly forecast items; any other value selects future weather
     * with per-day items.
     */
    private var style = 1
    private val binding: ActivityPelvaNorBinding by lazy {
        ActivityPelvaNorBinding.inflate(layoutInflater)
    }
    /**
     * Stays null when nothing is stored under the key or when reading or parsing fails.
     */
    private var pushConfig: DailyPaperConfig? = null
    private var pushId = ""
    /**
     * Set by handleIntent to "30" for style 1 and "31" otherwise.
     */
    private var channelId = "30"

    override fun onBackPressed() {
        // Back is handled only when maskReturnKey is exactly 0; a null config compares null != 0
        // as true, so back is also swallowed when no config was loaded.
        if (pushConfig?.maskReturnKey != 0) return

        dismissPush()
        AnalyticsTracker.logEvent(
            "FullScreen_AC_Close_Click",
            "location",
            "Back",
            "From",
            fromSource
        )
    }

    override fun dismissPush() {
        // Uses the same notification id that openMainActivity passes to
        // MainActivity.createPushIntent.
        NotificationHelper.cancelNotificationById(10005)
        finish()
    }

    override fun handleIntent(intent: Intent?) {
        intent?.let {
            style = it.getIntExtra("intent_key_style", 1)
            isFromFcm = it.getBooleanExtra("INTENT_KEY_FROM_FCM", false)
            // A missing extra becomes the text "null" here, not a Kotlin null.
            pushId = it.getStringExtra("INTENT_KEY_PUSH_ID").toString()

            // Both failure paths end at null: an MMKV error yields "", which Gson turns into null,
            // and any parse exception is caught by runCatching and mapped to null.
            pushConfig = kotlin.runCatching {
                val config = try {
                    MMKV.defaultMMKV().decodeString("key_daily_paper_config") ?: ""
                } catch (e: Exception) {
                    e.toString()
                    ""
                }
                GsonUtil
                    .getGson()
                    .fromJson<DailyPaperConfig>(
                        config,
                        DailyPaperConfig::class.java
                    )
            }.getOrElse {
                it.toString()
                null
            }
            pushConfig.toString()

            // For example, style 2 gives "31", and the same style with isFromFcm false makes
            // fromSource "Weather_Future_Local".
            channelId = if (style == 1) "30" else "31"

            fromSource = when (style) {
                1 -> {
                    if (isFromFcm) "Weather_Today" else "Weather_Today_Local"
                }

                else -> {
                    if (isFromFcm) "Weather_Future" else "Weather_Future_Local"
                }
            }
        }
    }

    override fun getViewBinding(): ViewBinding = binding

    override fun getLayoutId() = 0

    /**
     * All view setup runs in one coroutine on lifecycleScope, so it stops if the activity is
     * destroyed while a repository read is pending.
     */
    override fun init(onFinished: () -> Unit) {
        AppState.isPushPageShown = true
        lifecycleScope.launch {
            binding.apply {
                // Forces the root to the full screen size so the page covers the screen.
                root.layoutParams = FrameLayout.LayoutParams(
                    screenWidth,
                    screenHeight
                )

                // The root is hidden first, then the back rule in onBackPressed decides whether
                // the page really closes, so with maskReturnKey not 0 a tap only hides it.
                if (pushConfig?.closePopWindow == 1) {
                    root.setOnClickListener {
                        it.isVisible = false
                        onBackPressed()
                    }
                }

                btnClose.setDebouncedClickListener {
                    AnalyticsTracker.logEvent(
                        "FullScreen_AC_Close_Click",
                        "location",
                        "Close",
                        "From",
                        fromSource
                    )
                    dismissPush()
                }

                weatherContent.setDebouncedClickListener {
                    AnalyticsTracker.logEvent("Sum_Weather_ActivityClick")
                    openMainActivity()
                }

                btnRead.setDebouncedClickListener {
                    AnalyticsTracker.logEvent(
                        "Sum_Weather_ActivityClick",
                        "From",
                        fromSource
                    )
                    AnalyticsTracker.logEvent(
                        "FullScreen_AC_ReadNews_Click",
                        "From",
                        fromSource
                    )
                    openMainActivity()
                }

                val info =
                    withContext(Dispatchers.IO) { MMKVWeatherRepository.getCurrentWeather() }

                // Without current weather the page finishes at once; onFinished is never called
                // and the click listeners set above are already attached.
                if (info?.weather == null) {
                    finish()
                    return@launch
                }

                tvTitle.text =
                    if (style == 1) {
                        getString(R.string.App_Today_Weather)
                    } else {
                        getString(R.string.App_Weather_Title)
                    }

                tvLocation.text = CityLocator.getCityName()

                // The header fields read info.main with safe calls, so a null main leaves the
                // temperature and range empty.
                ivCurWeather.setImageResource(info.resId)
                tvCurTemValue.text = info.main?.tempDes
                tvCurTemUnit.text = WeatherConst.unit
                tvCurWeather.text = info.weather?.getMainDesc(this@PelvaNorActivity) ?: ""
                tvWeatherRange.text = info.main?.rangTempDes ?: ""

                val alert = withContext(Dispatchers.IO) {
                    MMKVWeatherRepository.getWeatherAlert()
                }

                // The alert card is shown only when the repository returns an alert, with its desc
                // as the text.
                if (alert == null) {
                    cardAlert.visibility = View.GONE
                } else {
                    cardAlert.visibility = View.VISIBLE
                    tvWeatherWarnning.text = alert.desc
                }

                // Each available detail takes the next free slot
                val items = mutableListOf(layoutItem0, layoutItem1, layoutItem2)

                // Details are tried in the order rain, wind, AQI, humidity, visibility, UV,
                // pressure, and only the first three present are shown; for example pop 0 with
                // wind, air and humidity present fills the slots with wind, AQI and humidity.
                // Slots left unused keep their layout state.
                val rain = info.pop
                // Inclusion depends on pop being above zero, while the shown value is
                // rainProbability.
                if (rain != null && rain > 0) {
                    items.removeFirstOrNull()?.let {
                        bindOtherInfoItem(
                            it,
                            R.drawable.ic_rain_prob,
                            info.rainProbability.toString(),
                            "%",
                            getString(R.string.Weather_Rain_Fall)
                        )
                    }
                }

                val wind = info.wind
                val windSpeed = wind?.speed
                // Speed times 1.943844 is truncated by toInt, so 5 becomes 9.719 and shows as 9.
                if (wind != null && windSpeed != null) {
                    items.removeFirstOrNull()?.let {
                        bindOtherInfoItem(
                            it,
                            R.drawable.weather_ic_100,
                            getString(
                                R.string.Weather_Winds_Desc,
                                // Converted to knots
                                (windSpeed.toFloat() * 1.943844).toInt().toString()
                            ),
                            "",
                            getString(R.string.App_Weather_WindSpeed)
                        )
                    }
                }

                // The AQI derived from airComponents is truncated to a whole number before
                // display.
                info.airComponents?.also { airComponents ->

                    val aqi = airComponents.changePmToAqi()

                    items.removeFirstOrNull()?.let {
                        bindOtherInfoItem(
                            it,
                            R.drawable.air_quality,
                            aqi.toInt().toString(),
                            "",
                            getString(R.string.Weather_Aqi)
                        )
                    }
                }

                info.main?.humidity?.let {
                    items.removeFirstOrNull()?.let { item ->
                        bindOtherInfoItem(
                            item,
                            R.drawable.ic_raindrop,
                            it.toInt().toString(),
                            "%",
                            getString(R.string.Weather_Humidity_Index)
                        )
                    }
                }

                // The presence check is on visibility, but the shown value is visibilityKm, so a
                // null visibilityKm shows empty text in a taken slot.
                info.visibility?.let {
                    items.removeFirstOrNull()?.let { item ->
                        bindOtherInfoItem(
                            item,
                            R.drawable.ic_visibility,
                            info.visibilityKm?.toString(),
                            getString(R.string.Weather_Visibility_Unit),
                            getString(R.string.Weather_Visibility)
                        )
                    }
                }

                info.uvi?.let {
                    items.removeFirstOrNull()?.let { item ->
                        bindOtherInfoItem(
                            item,
                            R.drawable.ic_ultraviolet,
                            info.showUvi,
                            info.getUviUnit(this@PelvaNorActivity),
                            getString(R.string.Weather_Ultraviolet)
                        )
                    }
                }

                info.main?.pressure?.let {
                    items.removeFirstOrNull()?.let { item ->
                        bindOtherInfoItem(
                            item,
                            R.drawable.ic_ultraviolet,
                            it.toInt().toString(),
                            getString(R.string.Weather_Air_Pressure_Unit),
                            getString(R.string.Weather_Air_Pressure)
                        )
                    }
                }

                // Style 1 reads the today list for hourly items; any other style reads the
                // next-days list.
                val weatherList = withContext(Dispatchers.IO) {
                    if (style == 1)
                        MMKVWeatherRepository.getPushTodayWeather()
                    else
                        MMKVWeatherRepository.getPushNextWeather()
                }

                // The five slots take list entries by index; slots past the end of the list are
                // hidden, and entries past the fifth are not shown.
                listOf(
                    layoutWeatherItem0,
                    layoutWeatherItem1,
                    layoutWeatherItem2,
                    layoutWeatherItem3,
                    layoutWeatherItem4
                ).forEachIndexed { index, item ->
                    val next = weatherList.getOrNull(index)

                    next?.let {
                        item.root.visibility = View.VISIBLE

                        if (style == 1) {
                            bindHourlyItem(item, it)
                        } else {
                            bindFutureItem(item, it)
                        }
                    } ?: run {
                        item.root.visibility = View.GONE
                    }
                }

                // Reached only when current weather exists, after every view is bound, and before
                // the show event is logged.
                onFinished()
                AnalyticsTracker.logEvent("Sum_Weather_ActivityShow")
            }
        }
    }

    /**
     * Hourly items label each slot with the hour text from the forecast entry.
     */
    private fun bindHourlyItem(item: LayoutWeatherItemBinding, next: WeatherInfo) {
        item.day.text = next.hourForPush
        item.image.setImageResource(next.resId)
        item.temp.text = next.tempStr
    }

    /**
     * Future items label each slot with a weekday string resource.
     */
    private fun bindFutureItem(item: LayoutWeatherItemBinding, next: WeatherInfo) {
        item.day.text = getString(next.showWeekDayResId)
        item.image.setImageResource(next.resId)
        item.temp.text = next.tempStr
    }

    /**
     * Fills one detail slot; a null value, unit or title sets empty text on that view.
     */
    private fun bindOtherInfoItem(
        otherInfoBinding: LayoutWeatherOtherInfoBinding,
        @DrawableRes icon: Int,
        value: String?,
        unit: String?,
        title: String?
    ) {
        otherInfoBinding.image.setImageResource(icon)
        otherInfoBinding.value.text = value
        otherInfoBinding.unit.text = unit
        otherInfoBinding.title.text = title
    }

    private fun openMainActivity() {
        // The notice click is reported before MainActivity starts, and dismissPush runs last so
        // this page finishes after the new activity is launched.
        onNoticeClicked()
        startActivity(
            if (isFromFcm) {
                MainActivity.createPushIntent(fromSource, pushId, 10005, channelId)
            } else {
                MainActivity.createIntent(5, channelId, fromSource)
            }
        )
        dismissPush()
    }

    companion object
}
