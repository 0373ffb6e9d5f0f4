package app.newsdetail


import newsdetail.NewsDetailViewModel
import android.text.TextUtils
import app.detail.cover.AppDispatchers
import app.news.api.UserApiHolder
import androidx.lifecycle.viewModelScope
import com.talvodex.android.newstoday.model.ContinueNewsParameter
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.model.PostContent
import com.talvodex.android.newstoday.network.req.CityNewsReq
import com.talvodex.android.newstoday.network.req.LoadParamBean
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.Objects

/**
 * Requests a page of continue-reading news and saves it as the continue record.
 * If the loaded page is empty but carries a pagination token, the loader
 * starts a city news request with that token and saves its page as well.
 * Part of [NewsDetailViewModel.loadContinueReadNews].
 */
class LoadContinueReadNewsCoroutine(
    private val d: Flow<BaseResponse<PageResponse<News>>>,
    private val e: LoadParamBean,
    private val f: NewsDetailViewModel,
    private val g: ContinueNewsParameter,
    private val h: PostContent,
    private val i: CityNewsReq
) {
    /**
     * The follow-up page is fetched in its own coroutine, so this call can return before that page
     * is saved.
     */
    suspend operator fun invoke() {
        UserApiHolder.execute(d) { ContinueReadPageHandlerCoroutine(e, f, g, h, i)(it) }
    }

    private class ContinueReadPageHandlerCoroutine(
        private val e: LoadParamBean,
        private val f: NewsDetailViewModel,
        private val g: ContinueNewsParameter,
        private val h: PostContent,
        private val i: CityNewsReq
    ) {
        suspend operator fun invoke(d: PageResponse<News>) {
            // An empty or null token marks the last page. hasNext is never set back to true here.
            if (TextUtils.isEmpty(d.getToken())) {
                e.hasNext = false
            }
            // The token is stored even when it is empty, so the next request starts without one.
            e.reqToken = d.getToken()
            // The page is saved before the empty-list check, so an empty page still replaces the
            // continue record.
            f.saveListAsContinueRecord(d, g, null)

            // Both conditions are needed. An empty list without a token ends loading with nothing
            // more fetched.
            if (d.getList().isNullOrEmpty() && !TextUtils.isEmpty(d.getToken())) {
                // Empty page but a continuation token is available, so fetch the next page.
                val nextPageFlow = UserApiHolder.requestFlow {
                    val cityNewsReq = CityNewsReq(
                        h.getCityId(),
                        h.getArea3(),
                        e.reqToken,
                        1
                    )
                    Objects.toString(i)
                    getCityNews(cityNewsReq)
                }
                // The launch runs on IO in the view model's scope and returns without waiting. Its
                // failures go to AppDispatchers.exceptionHandler.
                f.viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
                    FetchContinueReadPageCoroutine(nextPageFlow, e, f, g).fetch()
                }
            }
            Objects.toString(e)
        }
    }

    private class FetchContinueReadPageCoroutine(
        private val d: Flow<BaseResponse<PageResponse<News>>>,
        private val e: LoadParamBean,
        private val f: NewsDetailViewModel,
        private val g: ContinueNewsParameter
    ) {
        suspend fun fetch() {
            UserApiHolder.execute(d) { ApplyPageTokenCoroutine(e, f, g)(it) }
        }
    }

    private class ApplyPageTokenCoroutine(
        private val e: LoadParamBean,
        private val f: NewsDetailViewModel,
        private val g: ContinueNewsParameter
    ) {
        /**
         * The token is handled as for the first page, but an empty page here starts no further
         * request, so at most one extra page follows.
         */
        suspend operator fun invoke(d: PageResponse<News>) {
            if (TextUtils.isEmpty(d.getToken())) {
                e.hasNext = false
            }
            e.reqToken = d.getToken()
            f.saveListAsContinueRecord(d, g, null)
        }
    }
}
