/*
 * Loads coupon pages for a category and publishes each result through liveData as ConsumeLiveData.
 * pageNo and hasMore persist across calls. Each success stores the server's nextPageNo and stops
 * paging once that value equals the page just loaded. reset restarts from page 0 even after paging
 * has stopped.
 */
package app.home.coupon

import androidx.lifecycle.MutableLiveData
import app.news.api.UserApiHolder
import app.ui.callbacks.FollowViewModel
import app.location.CityLocator
import app.detail.cover.AppDispatchers
import request.RequestPolicy
import request.CancellationCheck
import com.talvodex.android.newstoday.model.ConsumeLiveData
import com.talvodex.android.newstoday.model.ConsumeModel
import com.talvodex.android.newstoday.network.req.ConsumeReq
import com.talvodex.android.newstoday.network.rsp.ConsumeCategory
import com.talvodex.android.newstoday.network.rsp.ConsumeResp
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

class CouponViewModel : FollowViewModel() {

	var pageNo: Int = 0
	var hasMore: Boolean = true
	val liveData: MutableLiveData<ConsumeLiveData> = MutableLiveData()

	/**
	 * Results are appended to a copy, so arrayList itself is never changed. Once hasMore is false,
	 * calls post nothing unless reset is requested.
	 */
	fun loadCoupons(category: ConsumeCategory, arrayList: List<ConsumeModel>, reset: Boolean) {
		AppDispatchers.appScope.launch {
			val copy: MutableList<ConsumeModel> = ArrayList()
			if (!arrayList.isEmpty()) {
				copy.addAll(arrayList)
			}
			// When hasMore is false and reset is not requested, the call ends without posting
			// anything, so observers get no update.
			if (hasMore || reset) {
				if (reset) {
					pageNo = 0
				}
				category.name
				category.type
				val page = pageNo
				val userRoot = UserApiHolder
				val flow = userRoot.requestFlow {
					// This lambda reads the pageNo property, not the local page captured above.
					getConsumeList(ConsumeReq(CityLocator.getCityStateName(), CityLocator.getServiceCityId(), category.type, pageNo))
				}
				val policy = RequestPolicy(true, object : CancellationCheck {
					override fun shouldCancel(e: Throwable): Boolean {
						return e is CancellationException
					}
				})
				userRoot.execute(flow, policy, {
					category.name
					category.type
					it.toString()
					// On failure an empty list is posted with the current pageNo, and the items
					// passed in are not included.
					liveData.postValue(ConsumeLiveData(false, pageNo, ArrayList()))
				}, { response: ConsumeResp ->
					category.type
					response.recommendList?.size
					response.list?.size
					pageNo
					response.nextPageNo
					val list = ArrayList<ConsumeModel>()
					// The recommendation block is added only on the first page, so it sits at the
					// head of the combined list.
					if (pageNo == 0) {
						val recommendList = response.recommendList
						if (recommendList != null && !recommendList.isEmpty()) {
							list.add(ConsumeModel.RecommendItem(response.recommendList))
						}
					}
					val dataList = response.list?.map { ConsumeModel.CouponItem(it) }
					if (dataList != null && !dataList.isEmpty()) {
						dataList.size
						list.addAll(dataList)
					}
					// the posted data holds the shared list, which is filled below
					val couponLiveData = ConsumeLiveData(false, pageNo, copy)
					// Example: if pageNo is 2 and nextPageNo is 3, hasMore becomes true and pageNo
					// becomes 3. If nextPageNo comes back as 2, hasMore becomes false.
					hasMore = pageNo != response.nextPageNo
					pageNo = response.nextPageNo
					list.size
					hasMore
					copy.addAll(list)
					// The bottom marker is appended only when the list has items and the last page
					// has been reached, so an empty result gets no marker.
					if (!copy.isEmpty() && !hasMore) {
						copy.add(ConsumeModel.BottomItem())
					}
					liveData.postValue(couponLiveData)
				})
			} else {
				category.type
			}
		}
	}

}
