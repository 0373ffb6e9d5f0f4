/*
 * Shows a URL from the launch intent in a WebView with JavaScript and DOM storage turned on. A
 * progress bar hides once loading reaches 100. Back presses step through the page's history before
 * leaving the screen. newIntent builds the launch intent from a News (its title and linkUrl),
 * while start launches from a bare title and URL. onCreate finishes at once when the URL is null
 * or empty. scrollY keeps the last vertical scroll offset, and onDestroy destroys the WebView and
 * clears its reference.
 */
package com.talvodex.android.newstoday.ui.news.detail

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import com.talvodex.android.newstoday.model.News
import databinding.NewsLinkBinding

/**
 * A web page inside the app: an article's original ("read source") page, a link in an article,
 * a publisher's home page or a coupon page.
 */
class NewsLinkActivity : AppCompatActivity() {

    private lateinit var binding: NewsLinkBinding

    /**
     * Nullable so that onBackPressed and onDestroy can test it and skip it once it is cleared.
     */
    var webView: WebView? = null
    var scrollY = 0

    fun getBinding(): NewsLinkBinding = binding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NewsLinkBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without the title extra, the activity title is set to an empty string.
        title = intent.getStringExtra(KEY_TITLE) ?: ""
        val web = binding.webView
        webView = web
        web.settings.javaScriptEnabled = true
        web.settings.domStorageEnabled = true
        // A plain WebViewClient keeps link taps loading inside this WebView instead of handing
        // them to an outside browser.
        web.webViewClient = WebViewClient()
        web.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                binding.loadBar.progress = newProgress
                binding.loadBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
            }
        }
        web.setOnScrollChangeListener { _, _, y, _, _ -> scrollY = y }
        val url = intent.getStringExtra(KEY_URL)
        // finish does not end onCreate, so the return is needed to keep loadUrl from running with
        // no URL.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        web.loadUrl(url)
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // A local copy lets the compiler smart-cast the mutable property.
        val web = webView
        if (web != null && web.canGoBack()) {
            web.goBack()
        } else {
            @Suppress("DEPRECATION")
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        // The WebView is destroyed before super.onDestroy and then cleared, so no later call
        // reaches a destroyed view.
        webView?.destroy()
        webView = null
        super.onDestroy()
    }

    companion object {
        const val KEY_TITLE = "intent_key_title"
        const val KEY_URL = "intent_key_url"
        const val KEY_SOURCE = "intent_key_source"
        const val KEY_FROM_AD = "intent_key_from_ad"

        /**
         * Only builds the intent; the caller starts the activity.
         */
        @JvmStatic
        fun newIntent(context: Context, news: News, source: String?, fromAd: Boolean): Intent =
            Intent(context, NewsLinkActivity::class.java)
                .putExtra(KEY_TITLE, news.title)
                .putExtra(KEY_URL, news.linkUrl)
                .putExtra(KEY_SOURCE, source)
                .putExtra(KEY_FROM_AD, fromAd)

        @JvmStatic
        fun start(context: Context, title: String?, url: String?, source: String? = null) {
            context.startActivity(
                Intent(context, NewsLinkActivity::class.java)
                    .putExtra(KEY_TITLE, title)
                    .putExtra(KEY_URL, url)
                    .putExtra(KEY_SOURCE, source)
            )
        }
    }
}
