/*
 * Supplies one news item to NoticeViewModel.popNews. A copy already in the repository is posted at
 * once, and nothing else runs. Otherwise refreshing goes true while UserApiHolder fetches the full
 * article; once the fetch ends, refreshing goes false and popNews gets the saved item, or null if
 * the fetch failed or returned nothing.
 */
package app.ui.callbacks

import request.CancellationCheck
import request.RequestPolicy
import com.talvodex.android.newstoday.network.req.FullNewsReq
import app.news.api.UserApiHolder
import java.util.concurrent.CancellationException

class NewsFullContentCoroutine(
    private val viewModel: NoticeViewModel,
    private val newsId: Long,
) {
    suspend fun run() {
        var news = viewModel.newsRepository.getNewsById(newsId).also {
            if (it != null) {
                viewModel.popNews.postValue(it)
                return
            }
        }
        // 数据库没有的情况下再从接口获取
        viewModel.refreshing.postValue(true);
        val executor = UserApiHolder
        executor.execute(
            executor.requestFlow {
                getNewsInfo(FullNewsReq(newsId = newsId))
            },
            policy = RequestPolicy(
                enableCancellationCheck = true,
                checker = object : CancellationCheck {
                    // Counts only CancellationException as a reason to cancel.
                    override fun shouldCancel(e: Throwable): Boolean {
                        return e is CancellationException
                    }
                }
            ),
            onError = {
                viewModel.refreshing.postValue(false);
                viewModel.popNews.postValue(null)
            }
        ) {
            viewModel.refreshing.postValue(false);
            val single = it.news
            if (single == null) {
                viewModel.popNews.postValue(null)
            } else {

                // The content is set before saving, and the item is then read back so popNews
                // carries the stored copy; a failed read-back posts null.
                single.detailNewsSetContent()
                viewModel.newsRepository.saveNews(single)
                news = viewModel.newsRepository.getNewsById(newsId)
                news?.let {
                    viewModel.popNews.postValue(it)
                    return@execute
                }
                viewModel.popNews.postValue(null)
            }
        }
    }
}
