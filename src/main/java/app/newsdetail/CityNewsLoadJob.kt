/*
 * Collects one page of city news, saves it as a continue-reading record and moves the paging state
 * in the shared LoadParamBean forward. The token in each response becomes the next request token.
 * An empty token marks the end of paging. When a page comes back empty but still carries a token,
 * one follow-up request for that token is launched in the view model's scope and handled the same
 * way.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.ElectionPostContent
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.CityNewsReq
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import java.util.Objects
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

class CityNewsLoadJob(
    private val responseFlow: Flow<BaseResponse<PageResponse<News>>>,
    private val loadParam: LoadParamBean,
    private val viewModel: NewsDetailViewModel,
    private val parameter: ContinueNewsParameter,
    private val content: ElectionPostContent,
    private val req: CityNewsReq,
) {

    suspend fun run() {
        UserApiHolder.execute(responseFlow) {
            // A null or empty token means no further page, so hasNext is cleared before the token
            // is stored.
            if (TextUtils.isEmpty(it.token)) {
                loadParam.hasNext = false
            }
            loadParam.reqToken = it.token
            viewModel.saveListAsContinueRecord(it, parameter, null)
            Objects.toString(loadParam)
            val list = it.list
            // Only an empty list with a non-empty token triggers the follow-up fetch; an empty
            // token stops here.
            if (list.isNullOrEmpty()
                && !TextUtils.isEmpty(it.token)
            ) {
                val req = CityNewsReq(content.cityId, content.area3, loadParam.reqToken, 1)
                Objects.toString(this@CityNewsLoadJob.req)
                val newsFlow = UserApiHolder.requestFlow {
                    getCityNews(req)
                }
                // The follow-up is launched on the IO dispatcher, so run does not wait for it; its
                // errors go to the shared exception handler.
                viewModel.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    UserApiHolder.execute(newsFlow) {
                        viewModel.saveListAsContinueRecord(it, parameter, null)
                        if (TextUtils.isEmpty(it.token)) {
                            loadParam.hasNext = false
                        }
                        loadParam.reqToken = it.token
                        Objects.toString(loadParam)
                    }
                }

            }
        }
    }
}
