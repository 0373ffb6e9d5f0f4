/*
 * Repeats the JS ad request with respectLock false each time an HTML image loads. It does so only
 * after the first request and while the activity is not finishing.
 */
package app.adapter.detail

import com.talvodex.android.newstoday.core.eventbus.HtmlImageLoadEvent

/**
 * HTML 图片加载完成事件处理器
 *
 * 当 Activity 未结束且广告已请求过时，重新请求广告
 */
class ImageLoadEventHandler(
    val holder: AdWebViewHolder
) : Function1<HtmlImageLoadEvent, Unit> {
    override fun invoke(event: HtmlImageLoadEvent) {
        if (!holder.context.isFinishing && holder.adsRequested.get()) {
            holder.requestAds(false)
        }
    }
}
