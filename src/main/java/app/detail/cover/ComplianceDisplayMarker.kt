/*
 * Sends the user-type update for one type and wires up its outcome. UserTypeRequest builds the
 * call, and CancellationFilter lets only a CancellationException count as cancellation. On
 * failure, ComplianceErrorHandler records the type in MMKV; on success, ComplianceUserUpdater
 * handles the response. Callers run invoke from a coroutine.
 */
package app.detail.cover

import request.RequestPolicy
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.UserInfoRsp

/**
 * 合规请求发起器。封装 markAsComplianceDisplay 的发起逻辑：
 * - 通过 [user2] 构造含 user_type 的请求
 * - 传入取消策略、错误处理与成功更新器
 * 使用者只需在协程作用域中调用 invoke()。
 */
class ComplianceDisplayMarker(
    private val user: Boolean,
    private val user2: Int
) {
    suspend operator fun invoke() {
        UserApiHolder.execute(
            flow = UserApiHolder.requestFlow {
                UserTypeRequest(user2)(it)
            },
            policy = RequestPolicy(
                enableCancellationCheck = true,
                checker = CancellationFilter()
            ),
            onError = ComplianceErrorHandler(user2),
            onSuccess = ComplianceUserUpdater(user2)::update
        )
    }

}
