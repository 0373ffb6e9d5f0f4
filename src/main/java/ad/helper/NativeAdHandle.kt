/*
 * Handle a caller uses to release a displayed native ad.
 */
package ad.helper

/**
 * 原生广告句柄
 */
interface NativeAdHandle {
    fun destroy()
}
