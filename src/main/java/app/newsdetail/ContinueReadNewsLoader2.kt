package app.newsdetail


import newsdetail.NewsDetailViewModel
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import app.news.api.UserApiHolder
import kotlinx.coroutines.flow.Flow

/**
 * Collects a page of continue-read news and hands it to the view model.
 * On the first page, the last news with push group 4 is taken out of the view model's
 * cached news and passed on together with the page.
 */
internal class ContinueReadNewsLoader2(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val pageIndex: Int,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val loadParams: LoadParamBean,
    private val sourceToken: String
) {

    /**
     * Each page emitted by the flow is handled here, and the request token is updated after every
     * page.
     */
    suspend operator fun invoke() {
        UserApiHolder.execute(responseFlow) { page ->
            var listNewsGroup4: News? = null
            // Only the first page is scanned, and a null list is skipped. Later pages never pass a
            // group-4 news on.
            if (pageIndex == 0 && page.list != null) {
                for (news in page.list) {
                    if (news.pushGroup == 4) {
                        // If several news have push group 4, the last one in the page is the one
                        // passed on.
                        listNewsGroup4 = news
                        var itemDeleting: News? = null
                        // The scan does not stop at the first match, so the last cached entry with
                        // the same newsId is removed. Only that one entry goes.
                        for (cachedNews in viewModel.cachedNews) {
                            if (cachedNews.newsId == listNewsGroup4.newsId) {
                                itemDeleting = cachedNews
                            }
                        }
                        viewModel.cachedNews.remove(itemDeleting)
                    }
                }
            }

            viewModel.saveListAsContinueRecord(page, continueParameter, listNewsGroup4)
            // A null or empty token ends paging.
            if (page.token.isNullOrEmpty()) {
                loadParams.hasNext = false
            }
            // The token is stored even when it is null or empty.
            loadParams.setReqToken(page.token)
        }

    }
}
