/*
 * Routes item events from the weather screen's news list. A news click opens the news detail
 * screen, and a media-source click opens that source's media page. Any other event, or an item
 * that is not News, is ignored.
 */
package app.observers

import android.view.View
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.home.weather.WeatherDetailActivity
import com.talvodex.android.newstoday.ui.news.media.MediaDetailActivity
import app.newsdetail.NewsDetailLauncher

class WeatherNewsClickHandler(private val activity: WeatherDetailActivity) :
    (View, Any, ClickEvent) -> Unit {
    override fun invoke(view: View, any: Any, event: ClickEvent) {
        when (event) {
            ClickEvent.CLICK_NEW -> {
                if (any is News) {
                    // Passes "Weather" as upEventFrom and "foryou" as preOpenNews, and leaves from
                    // and searchKey null.
                    NewsDetailLauncher.startDetailActivity(
                        activity = activity,
                        newsAutoId = any.id,
                        newsId = any.newsId,
                        from = null,
                        searchKey = null,
                        upEventFrom = "Weather",
                        preOpenNews = "foryou",
                    )
                }
            }
            ClickEvent.CLICK_MEDIA_SOURCE -> {
                if (any is News) {
                    // Passes the item's media id, name, icon URL and home URL, in that order.
                    MediaDetailActivity.start(
                        activity,
                        any.mediaId,
                        any.mediaName,
                        any.mediaIconUrl,
                        any.mediaHomeUrl,
                    )
                }
            }
            else -> {}
        }
    }
}
