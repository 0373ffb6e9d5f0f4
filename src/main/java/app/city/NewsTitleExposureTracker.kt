/*
 * Extends the load-more scroll listener so that it also counts news-title exposures. Each scroll
 * event adds the ids of visible titles to a deduplicated list. reportShowTimes logs how many new
 * ids have appeared since its previous call. The list and reportedCount together track which
 * exposures have already been reported.
 */
package app.city

import android.graphics.Rect
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.detail.cover.AnalyticsTracker
import com.talvodex.android.newstoday.R

/**
 * 新闻标题曝光统计 + 加载更多滚动监听。
 *
 * 扫描屏幕可见 item 中的新闻标题，记录去重后的曝光新闻并上报曝光次数。
 *
 * @param customFromPage 自定义页面标识
 * @param loadMoreListener 加载更多回调
 */
class NewsTitleExposureTracker(
    customFromPage: String,
    loadMoreListener: () -> Unit,
    backToTopBtn: View?
) : LoadMoreScrollListener(customFromPage, loadMoreListener, backToTopBtn) {


    private val exposedNewsIds = ArrayList<Long>()
    private var reportedCount = 0

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // The parent's scroll handling runs before the exposure scan.
        super.onScrolled(recyclerView, dx, dy)

        // Only a LinearLayoutManager is scanned; other layouts record nothing.
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return

        // 记录当前可见区域的新闻标题曝光
        val firstVisible = layoutManager.findFirstVisibleItemPosition()
        val lastVisible = layoutManager.findLastVisibleItemPosition()

        for (i in firstVisible..lastVisible) {
            val view = layoutManager.findViewByPosition(i)
            if (view != null) {
                val titleRect = Rect()
                val newsTitle = view.findViewById<TextView>(R.id.news_title)
                val newsTitleSmall = view.findViewById<TextView>(R.id.news_title_small)
                // An id counts only when the title's tag is a Long and some part of the title is
                // on screen. The large and small title variants of an item are checked separately.
                if (newsTitle?.tag is Long) {
                    val newsId = newsTitle.tag as Long
                    if (newsTitle.getGlobalVisibleRect(titleRect)) {
                        // The contains check keeps each id at most once, so scrolling back over a
                        // title never counts it again.
                        if (!exposedNewsIds.contains(newsId)) {
                            exposedNewsIds.add(newsId)
                        }
                    }
                }
                if (newsTitleSmall?.tag is Long) {
                    val newsId = newsTitleSmall.tag as Long
                    if (newsTitleSmall.getGlobalVisibleRect(titleRect)) {
                        if (!exposedNewsIds.contains(newsId)) {
                            exposedNewsIds.add(newsId)
                        }
                    }
                }
            }
        }
    }

    /**
     * 上报自上次上报以来新增的去重曝光新闻数量埋点
     */
    fun reportShowTimes(from: String) {
        // For example, 7 ids exposed with 4 already reported gives 3 in the event.
        val intervalTimes = exposedNewsIds.size - reportedCount
        if (intervalTimes != 0) {
            AnalyticsTracker.logEvent(
                "${from}_NewsTitle_ShowTimes",
                "Times",
                "$intervalTimes"
            )
        }
        // Updated even when nothing was logged, so the next call counts only ids added after this
        // one.
        reportedCount = exposedNewsIds.size
    }
}
