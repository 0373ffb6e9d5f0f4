package com.talvodex.android.newstoday.deskwidget

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import app.location.CityLocator
import app.news.repository2.MMKVWeatherRepository
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import com.talvodex.android.newstoday.weather.data.WeatherConst

/**
 * A weather widget: the current weather of the chosen city (icon, temperature in the unit shown,
 * city; the condition and the day's range when the layout has them); a tap opens the weather
 * screen.
 */
abstract class WeatherDeskWidget : BaseDeskWidget() {

    /** Whether the layout shows the condition and the day's range. */
    open val showDetail = true

    override suspend fun bind(context: Context, views: RemoteViews) {
        views.setTextViewText(R.id.tv_widget_city, CityLocator.getCityName())
        val intent = Intent(context, WeatherDetailActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(WeatherDetailActivity.KEY_FROM, "DeskWidget")
        views.setOnClickPendingIntent(
            R.id.widget_root,
            PendingIntent.getActivity(
                context, layoutId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        )
        val info = MMKVWeatherRepository.getCurrentWeather() ?: return
        views.setImageViewResource(R.id.iv_widget_weather, info.resId)
        views.setTextViewText(R.id.tv_widget_temp, "${info.main?.tempDes ?: ""}${WeatherConst.unit}")
        if (showDetail) {
            views.setTextViewText(R.id.tv_widget_desc, info.weather?.getMainDesc(context) ?: "")
            views.setTextViewText(R.id.tv_widget_range, info.main?.rangTempDes ?: "")
        }
    }
}

/** 4x2 weather widget: icon, temperature, city, condition and range. */
class BigWeatherDeskWidget : WeatherDeskWidget() {
    override val layoutId = R.layout.widget_big_weather
}

/** 4x1 weather widget: icon, temperature, city, condition and range. */
class LongWeatherDeskWidget : WeatherDeskWidget() {
    override val layoutId = R.layout.widget_long_weather
}

/** 2x2 weather widget: icon, temperature and city. */
class MinWeatherDeskWidget : WeatherDeskWidget() {
    override val layoutId = R.layout.widget_min_weather
    override val showDetail = false
}
