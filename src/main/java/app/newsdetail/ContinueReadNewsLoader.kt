/*
 * Collects one page of continue-reading news, saves it as a continue record and moves the shared
 * LoadParamBean to the page the response reports next.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.flow.Flow
import java.util.Objects

class ContinueReadNewsLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean,
) {
    suspend fun run() {
        UserApiHolder.execute(responseFlow) {
            viewModel.saveListAsContinueRecord(it, parameter, null)
            // If nextPage equals the current page, the server did not advance, so this is treated
            // as the last page; for example, page 3 with nextPage 3 clears hasNext.
            if (loadParam.page == it.nextPage) {
                loadParam.hasNext = false
            }
            loadParam.page = it.nextPage
            Objects.toString(loadParam)
        }
    }
}
