/*
 * Receives calls from JavaScript in a WebView page that shows one news item and turns them into
 * events on the EventBus. Each event is posted on `channel(false)` under its class name. A
 * `newsId` of -1 marks a page with no news item: the click methods drop their events in that case,
 * but `loadedImage` still posts. If `EventBusHolder.get()` returns null, nothing is posted.
 */
package app.adapter.detail

import android.content.Context
import android.text.TextUtils
import android.webkit.JavascriptInterface
import com.talvodex.android.newstoday.core.eventbus.HtmlImageClickEvent
import com.talvodex.android.newstoday.core.eventbus.HtmlImageLoadEvent
import com.talvodex.android.newstoday.core.eventbus.HtmlLinkClickEvent
import eventbus.EventBus
import eventbus.EventBusHolder
import org.json.JSONArray

/**
 * HTML页面JS桥接类
 */
class HtmlJsBridge(val context: Context, val newsId: Long) {

    @JavascriptInterface
    fun loadedImage(currentImageLink: String, position: Int) {
        // `currentImageLink` is not used; the event carries only the news id and the image
        // position.
        val event = HtmlImageLoadEvent(newsId, position)
        (EventBusHolder.get() as EventBus?)?.let { it.channel(false).post(HtmlImageLoadEvent::class.java.name, event) }
    }

    @JavascriptInterface
    fun onImageClick(currentImageLink: String, index: Int, allImageLinksJson: String) {
        try {
            // Expects a JSON array of strings. For example, `["a.jpg","b.jpg"]` with index 1
            // yields an event holding both links and index 1. Malformed JSON is caught below, its
            // stack trace is printed, and no event is posted.
            val jsonArray = JSONArray(allImageLinksJson)
            val imageLinks = arrayListOf<String>()
            for (i in 0 until jsonArray.length()) {
                val videoLink = jsonArray.getString(i)
                imageLinks.add(videoLink)
            }
            if (newsId != -1L) {
                val event = HtmlImageClickEvent(newsId, index, imageLinks)
                (EventBusHolder.get() as EventBus?)?.let { it.channel(false).post(HtmlImageClickEvent::class.java.name, event) }
            }
            imageLinks.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @JavascriptInterface
    fun onLinkClick(url: String) {
        // Empty or null URLs are ignored.
        if (!TextUtils.isEmpty(url) && (newsId != -1L)) {
            val event = HtmlLinkClickEvent(url, newsId)
            (EventBusHolder.get() as EventBus?)?.let { it.channel(false).post(HtmlLinkClickEvent::class.java.name, event) }
        }
    }

    @JavascriptInterface
    fun onPlayClick(youtubeLink: String, position: Int) {
        if (!TextUtils.isEmpty(youtubeLink) && (newsId != -1L)) {
            // Reuses the link-click event for video play taps, flagged with `isFromYoutube` so
            // receivers can tell the two apart. `position` is not used.
            val event = HtmlLinkClickEvent(youtubeLink, newsId, isFromYoutube = true)
            (EventBusHolder.get() as EventBus?)?.let { it.channel(false).post(HtmlLinkClickEvent::class.java.name, event) }
        }
    }

}
