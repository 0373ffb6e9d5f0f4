/*
 * Runs one page request for continue-reading news. On success, it saves the page as the continue
 * record and moves the paging state forward in the shared LoadParamBean. load wraps the view
 * model, parameter and load state in a body object. It then passes that object's onPageLoaded to
 * UserApiHolder.execute as the success callback.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import android.text.TextUtils
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import java.util.Objects
import kotlinx.coroutines.flow.Flow

class LoadContinueReadNews6(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val loadParam: LoadParamBean,
) {

    suspend fun load() {
        UserApiHolder.execute(responseFlow, onSuccess = LoadContinueReadNews6Body(viewModel, parameter, loadParam)::onPageLoaded)
    }

    private class LoadContinueReadNews6Body(
        private val viewModel: NewsDetailViewModel,
        private val parameter: ContinueNewsParameter,
        private val loadParam: LoadParamBean,
    ) {

        suspend fun onPageLoaded(response: PageResponse<News>) {
            viewModel.saveListAsContinueRecord(response, parameter, null)
            // A null or empty token marks the last page, so hasNext is cleared.
            if (TextUtils.isEmpty(response.token)) {
                loadParam.hasNext = false
            }
            // reqToken is overwritten on every page, even with a null or empty token.
            loadParam.reqToken = response.token
            Objects.toString(loadParam)
        }
    }
}
