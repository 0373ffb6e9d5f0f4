/*
 * Fetches the goods for sale through UserApiHolder and posts them to the view model's
 * skuListLiveData, posting an empty list when the request errs or the body carries no data.
 */
package zenlefen

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.pay.SkuItemList

class LoadSkuCoroutine(
    private val viewModel: VipViewModel
) {
    suspend operator fun invoke() {
        val response = UserApiHolder.request { queryPayGoods() }
        if (response.error != null) {
            viewModel.skuListLiveData.postValue(ArrayList())
        }
        if (response.error == null) {
            // A null response with no error posts nothing, so observers keep the previous value.
            val value: Any? = response.response
            if (value != null) {
                val baseResponse = value as BaseResponse<*>
                if (baseResponse.data == null) {
                    viewModel.skuListLiveData.postValue(ArrayList())
                } else {
                    viewModel.skuListLiveData.postValue((baseResponse.data as SkuItemList).list)
                }
            }
        }
    }
}
