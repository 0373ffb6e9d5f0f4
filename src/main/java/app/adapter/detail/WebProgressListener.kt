/*
 * Follows WebView load progress for AdWebViewHolder. It updates the detail activity's load bar
 * and, once per bind, reveals the page at 70 percent and starts the ad steps. The shared
 * BooleanRef keeps the 70 percent branch to a single run even as progress keeps rising.
 */
package app.adapter.detail

import android.view.View
import androidx.core.view.OneShotPreDrawListener
import app.ui.click.ClickEvent
import com.talvodex.android.newstoday.ui.news.detail.NewsDetailActivity
import kotlin.jvm.internal.Ref
import webview.ProgressCallback

/**
 * WebView 加载进度监听器
 *
 * 在进度到 70% 后执行:
 * 1. WebView 高度设置为 WRAP_CONTENT
 * 2. 触发 DETAIL_SHOW_WEB_LOADED 点击事件
 * 3. 绘制前检测广告位可见性，并延迟 1500ms 执行超时任务
 */
class WebProgressListener(
    val holder: AdWebViewHolder,
    val state: Ref.BooleanRef
) : ProgressCallback {
    override fun isReady() {
    }

    override fun onProgress(i: Int) {
        val activity = holder.context

        // 通知 NewsDetailActivity 进度条更新
        if (activity is NewsDetailActivity) {
            // The bar is only touched when the host is a NewsDetailActivity, and it is hidden at
            // 100.
            activity.binding.loadBar.setProgress(i)
            if (i == 100) {
                val loadBar = (holder.context as NewsDetailActivity).binding.loadBar
                loadBar.setVisibility(View.GONE)
            }
        }

        // 加载到 70% 后显示完整 WebView
        if (i >= 70 && state.element) {
            val wv = holder.binding.webView
            val params = wv.layoutParams
            params.height = -2 // -2 = WRAP_CONTENT

            // 触发 DETAIL_SHOW_WEB_LOADED 事件
            holder.onClickLister(wv, "", ClickEvent.DETAIL_SHOW_WEB_LOADED)

            state.element = false

            val wvInner = holder.binding.webView
            // Visibility is checked just before the next draw, after the new height applies.
            // initJs is also scheduled as a fallback in case load finish comes late.
            OneShotPreDrawListener.add(wvInner, VisibilityCheckRunnable(wvInner, holder))
            holder.mainHandler.postDelayed(holder.loadTimeoutTask, 1500L)
        }
    }

    /**
     * 可见性检测 — Runnable
     * WebView 绘制前检查广告位是否在可见区域内
     */
    class VisibilityCheckRunnable(val view: View, val holder: AdWebViewHolder) : Runnable {
        override fun run() {
            holder.checkVisibility()
        }
    }
}
