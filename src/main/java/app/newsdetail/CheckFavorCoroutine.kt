/*
 * Asks the user API whether one news item is favoured and passes the reply to the detail view
 * model. The request flow is built first and then run by UserApiHolder.execute, whose callback
 * hands each response to the nested handler.
 */
package app.newsdetail


import newsdetail.NewsDetailViewModel
import com.talvodex.android.newstoday.network.req.CommonNewsIdReq
import com.talvodex.android.newstoday.network.rsp.FavorNewsStatusResp
import app.news.api.UserApiHolder

class CheckFavorCoroutine(private val newsId: Long?, private val newsType: Int, private val viewModel: NewsDetailViewModel) {
    suspend operator fun invoke() {
        val favorStatusFlow = UserApiHolder.requestFlow {
            checkCollection(
                CommonNewsIdReq(
                    newsId,
                    newsType
                )
            )
        }
        UserApiHolder.execute(favorStatusFlow) { FavorStatusHandlerCoroutine(viewModel)(it) }
    }

    /**
     * Posts the favour status from the response to the view model's favorStatus.
     */
    class FavorStatusHandlerCoroutine(private val viewModel: NewsDetailViewModel) {
        suspend operator fun invoke(statusResp: FavorNewsStatusResp) {
            // postValue can be called off the main thread; true becomes 1 and false becomes 0.
            viewModel.favorStatus.postValue(if (statusResp.isFavor) 1 else 0)
        }
    }
}
