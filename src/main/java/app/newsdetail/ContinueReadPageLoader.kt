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
 * Collects a single page of continue-read news, hands it to the view model
 * and updates the request token of the load parameters.
 */
internal class ContinueReadPageLoader(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val continueParameter: ContinueNewsParameter,
    private val loadParams: LoadParamBean
) {

    suspend operator fun invoke() {
        UserApiHolder.execute(responseFlow) { page ->
            viewModel.saveListAsContinueRecord(page, continueParameter, null)
            // A null or empty token marks the last page, but the token is still stored below.
            if (page.token.isNullOrEmpty()) {
                loadParams.hasNext = false
            }
            loadParams.setReqToken(page.token)
        }
    }
}
