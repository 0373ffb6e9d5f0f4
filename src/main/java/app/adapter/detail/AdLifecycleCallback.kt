package app.adapter.detail

import webview.LoadCallback

/**
 * WebView 加载回调
 *
 * - onLoadFinish → mainHandler.removeCallbacksAndMessages(null) + initJs()
 */
class AdLifecycleCallback(val holder: AdWebViewHolder) : LoadCallback {
    override fun onLoadStart() {
    }

    override fun onLoadFinish() {
        // 取消 pending 任务 + 立即初始化 JS
        holder.mainHandler.removeCallbacksAndMessages(null)
        holder.initJs()
    }
}
