package webview

/** Told how far a NewsWebView has loaded its page, and when it is ready. */
interface ProgressCallback {
    fun isReady()

    fun onProgress(i: Int)
}
