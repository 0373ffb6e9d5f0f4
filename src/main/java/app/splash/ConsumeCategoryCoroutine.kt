/*
 * Each field is written only when it has content, so an empty or null response leaves earlier
 * cached values unchanged.
 */
package app.splash

import app.detail.cover.MmkvStore
import com.talvodex.android.newstoday.network.rsp.ConsumeCategoryResp
import com.tencent.mmkv.MMKV

/**
 * 将分类接口返回的入口图片和分类列表保存到本地 MMKV 缓存。
 */
internal suspend fun consumeCategoryCoroutine(data: ConsumeCategoryResp) {
    if (data.inletImage.isNotEmpty()){
        try {
            MMKV.defaultMMKV().encode("key_consume_inlet_image", data.inletImage)
        } catch (e: Exception) {
            e.toString()
        }
    }
    // A null or empty list skips the write, so the previously stored category list remains.
    data.list?.takeIf { it.isNotEmpty() }?.also {
        MmkvStore.putList("key_consume_category", it)
    }
}
