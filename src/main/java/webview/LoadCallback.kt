package webview

/** Told when a NewsWebView starts and finishes loading its page. */
interface LoadCallback {
    fun onLoadStart()

    fun onLoadFinish()
}
