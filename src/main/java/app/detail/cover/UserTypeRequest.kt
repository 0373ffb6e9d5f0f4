/*
 * Builds the request body as a map with the single entry user_type and passes it to
 * NewsApi.updateUserType. It returns the Deferred without awaiting it, and ComplianceDisplayMarker
 * uses it as its requestFlow block.
 */
package app.detail.cover

import app.news.api.NewsApi
import com.talvodex.android.newstoday.network.rsp.BaseResponse
import com.talvodex.android.newstoday.network.rsp.UserInfoRsp
import kotlinx.coroutines.Deferred
import java.util.HashMap

/**
 * 构造合规请求参数的函数，作为 requestFlow 的 block 使用。
 * 等价于将 "user_type" 放入 hashMap 后调用 updateUserType(param)。
 */
class UserTypeRequest(
    private val user: Int
) : (NewsApi) -> Deferred<BaseResponse<UserInfoRsp>> {

    override fun invoke(receiver: NewsApi): Deferred<BaseResponse<UserInfoRsp>> {
        val param = HashMap<String, Int>()
        param.put("user_type", this.user)
        return receiver.updateUserType(param)
    }
}
