package mi

import androidx.fragment.app.FragmentActivity
import app.newsdetail.NewsDetailLauncher
import com.talvodex.android.newstoday.network.rsp.DailyTrendingNewsInfo

/** A tapped day's trend opens its first story that is not blocked; without one nothing opens. */
class TrendsClickListener(private val activity: FragmentActivity) : (DailyTrendingNewsInfo) -> Unit {
    override fun invoke(item: DailyTrendingNewsInfo) {
        val news = item.getNews() ?: return
        NewsDetailLauncher.openNewsByType(activity, news, upEventFrom = "GoogleTrendsDetail")
    }
}
