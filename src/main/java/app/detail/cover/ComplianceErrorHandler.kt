/*
 * Failure callback for the user-type request: for any throwable it saves the requested type in
 * MMKV, and a storage failure is swallowed.
 */
package app.detail.cover

import com.tencent.mmkv.MMKV

/**
 * 合规请求的错误处理。
 * 将本次请求的 user_type 写入 MMKV 的 key_from_e_user_type。
 */
class ComplianceErrorHandler(
    private val user: Int
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        t.message
        try {
            val kv = MMKV.defaultMMKV()
            kv.encode("key_from_e_user_type", user)
        } catch (e: Exception) {
            e.toString()
        }
    }
}
