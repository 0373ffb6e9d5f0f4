package app.detail.cover

import app.news.api.NewsApi
import java.util.HashMap

/**
 * 构造合规请求参数的函数，作为 requestFlow 的 block 使用。
 * 等价于将 "user_type" 放入 hashMap 后调用 updateUserType(param)。
 */
class UserTypeRequest(
    private val user: Int
) : (NewsApi) -> Any? {

    /**
     * The map holds only user_type. Whatever updateUserType returns is passed back unchanged.
     */
    override fun invoke(receiver: NewsApi): Any? {
        val param = HashMap<String, Any>()
        param.put("user_type", this.user)
        return receiver.updateUserType(param)
    }
}
