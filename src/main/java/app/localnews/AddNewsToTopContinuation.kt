/*
 * Inserts the fragment's pinned news just before the first regular news item while the page is not
 * visible, guarded by the fragment's inserted flag. The copy is then submitted with a
 * PinnedNewsSubmitCallback that carries the chosen position.
 */
package app.localnews

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.NewsModel
import java.util.ArrayList
import pinned.PinnedNewsSubmitCallback

fun addNewsToTopContinuation(fragment: TodayNewsFragment, news: News) {

    fragment.pinnedInserted.set(false)
    fragment.pinnedNews = news
    if (!fragment.pageVisible && fragment.pinnedInserted.compareAndSet(false, true)) {
        val adapterNews = ArrayList<NewsModel>()
        val before = fragment.adapter?.currentList
        adapterNews.addAll(before?.toList() ?: emptyList())
        var index = 0
        // Holds the zero-based insertion index, or -1 while no regular item has been found.
        var STARTPostion = -1
        // Find the first regular news item; the pinned news goes right before it
        run gt@{
            adapterNews.forEach {
                index++
                if (it is NewsModel.CommonNewsItem) {
                    // The index is raised before the check, so for [header, common, …] it is 2 at
                    // the common item and the position becomes 1.
                    STARTPostion = index - 1
                    return@gt
                }
            }
        }
        if (STARTPostion != -1) {
            val top = fragment.pinnedNews!!
            adapterNews.add(STARTPostion, NewsModel.NorPostItem(top))
        } else {
            // With no regular item nothing is inserted, but the callback still receives position
            // 0.
            STARTPostion = 0
        }
        fragment.adapter?.submitList(
            adapterNews, PinnedNewsSubmitCallback(
                fragment,
                STARTPostion
            )
        )
    }
}
