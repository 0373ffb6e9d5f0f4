/*
 * Requests popup recommendation news through UserApiHolder and posts the item picked for the
 * weather screen to the view model's popupNews. The nested objects are the pieces passed to
 * execute: RecommendRequestBuilder builds the API call, ThrowableLogger logs failures and
 * CancellationPredicate tells the request policy which errors count as cancellation.
 */
package app.observers

import android.util.Log
import app.news.api.NewsApi
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.req.PageResponse
import com.talvodex.android.newstoday.network.req.PopRecommendNewsReq
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import kotlinx.coroutines.Deferred
import java.util.concurrent.CancellationException
import app.pop.PopNewsManager
import request.CancellationCheck
import request.RequestPolicy

object PopupRecommendCoroutine {
    suspend fun run(viewModel: WeatherDetailViewModel) {
        val api = UserApiHolder
        api.execute(
            api.requestFlow { RecommendRequestBuilder(it) },
            RequestPolicy(true, CancellationPredicate()),
            ThrowableLogger,
            onSuccess = { pageResponse ->
                val newsItem = PopNewsManager.getPopRecommendNews(pageResponse.list, "Weather")
                newsItem?.apply {
                    // If PopNewsManager picks nothing, nothing is posted and popupNews keeps its
                    // old value.
                    viewModel.popupNews.postValue(this)
                }
            })
    }

    object ThrowableLogger: (Throwable)-> Unit {
        override fun invoke(point: Throwable) {
            Log.w("PopupRecommend", "Popup recommendation request failed", point)
        }
    }

    object RecommendRequestBuilder :(NewsApi)-> Deferred<BaseResponse<PageResponse<News>>> {
        /**
         * Sends the same fixed request, PopRecommendNewsReq(0L, 0, 5), on every run.
         */
        override fun invoke(api: NewsApi): Deferred<BaseResponse<PageResponse<News>>> = api.getPopupRecommendNews(PopRecommendNewsReq(0L, 0, 5))
    }

    class CancellationPredicate : CancellationCheck {
        /**
         * On the JVM, kotlinx.coroutines.CancellationException is a typealias of this class, so
         * coroutine cancellation also matches.
         */
        override fun shouldCancel(e: Throwable): Boolean = e is CancellationException
    }
}
