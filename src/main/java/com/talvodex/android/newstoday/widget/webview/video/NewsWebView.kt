package com.talvodex.android.newstoday.widget.webview.video

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.graphics.Bitmap
import webview.LoadCallback
import webview.ProgressCallback

/**
 * The web view of the detail page (video news, HTML article bodies): scripts on, load progress
 * passed to a ProgressCallback, and the text zoom following the reader's font gear.
 */
@SuppressLint("SetJavaScriptEnabled")
open class NewsWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : WebView(context, attrs) {

    private var progressListener: ProgressCallback? = null
    private var loadCallback: LoadCallback? = null

    init {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadCallback?.onLoadStart()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                loadCallback?.onLoadFinish()
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                val listener = progressListener ?: return
                listener.onProgress(newProgress)
                if (newProgress >= 100) {
                    listener.isReady()
                }
            }
        }
    }

    fun setProgressListener(listener: ProgressCallback?) {
        progressListener = listener
    }

    fun setLoadCallback(callback: LoadCallback?) {
        loadCallback = callback
    }

    /**
     * Shows the video of a video news: a link is opened as it is, an id is played in an embedded
     * player page whose base address is host (the page the video belongs to).
     */
    fun loadVideo(videoId: String?, host: String) {
        if (videoId.isNullOrEmpty()) return
        if (videoId.startsWith("http")) {
            loadUrl(videoId)
            return
        }
        val html = "<html><body style=\"margin:0;background:#000\">" +
            "<iframe width=\"100%\" height=\"100%\" frameborder=\"0\" allowfullscreen " +
            "src=\"https://www.youtube.com/embed/" + videoId + "?playsinline=1\"></iframe></body></html>"
        loadDataWithBaseURL("https://$host", html, "text/html", "utf-8", null)
    }

    /** Pauses the page's first video. */
    fun pauseVideo() {
        evaluateJavascript(
            "javascript:(function() { var videoList = document.getElementsByTagName('video'); if (videoList.length > 0) { videoList[0].pause(); } })()",
            null
        )
    }

    companion object {
        /** Scales the page text like the article text: 17 sp at gear 1, 2 sp more per gear. */
        @JvmStatic
        fun setFontGear(gear: Int, webView: WebView) {
            webView.settings.textZoom = (17 + (gear - 1) * 2) * 100 / 17
        }
    }
}
