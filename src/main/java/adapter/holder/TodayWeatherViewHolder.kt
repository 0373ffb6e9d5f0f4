package adapter.holder

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.dpToPx
import app.location.CityLocator
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.R
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.weather.data.WeatherConst
import com.talvodex.android.newstoday.weather.data.WeatherInfo
import yh.TodayWeatherBinding

/**
 * The weather card of the Today tab: the city's current weather (the city name only with
 * location on), then the weather news. A tap on the weather goes to onClickListener as
 * CLICK_HEADER_WEATHER, one on a news title as CLICK_TODAY_WEATHER_NEWS.
 */
class TodayWeatherViewHolder(
    val binding: TodayWeatherBinding,
    val onClickListener: (View, Any, ClickEvent) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(isLocationEnabled: Boolean, weatherInfo: WeatherInfo?, list: List<News>?) {
        if (weatherInfo != null && weatherInfo.resId != 0) {
            binding.ivWeather.setImageResource(weatherInfo.resId)
        }
        binding.tvTemp.text = weatherInfo?.main?.tempDes
        binding.tvUnit.text = WeatherConst.unit
        binding.tvCity.text = if (isLocationEnabled) CityLocator.getLocationName() else ""
        binding.weatherView.setOnClickListener {
            onClickListener(it, weatherInfo ?: 0, ClickEvent.CLICK_HEADER_WEATHER)
        }
        binding.newsContainer.removeAllViews()
        list.orEmpty().forEach { news ->
            val title = TextView(binding.root.context).apply {
                text = news.title
                tag = news.id
                maxLines = 2
                setTextColor(ContextCompat.getColor(context, R.color.t1))
                setPadding(0, 6.dpToPx().toInt(), 0, 6.dpToPx().toInt())
                setOnClickListener { onClickListener(it, news, ClickEvent.CLICK_TODAY_WEATHER_NEWS) }
            }
            binding.newsContainer.addView(title)
        }
    }
}
