/*
 * Event with a clicked URL, its news id, and a YouTube flag defaulting false.
 */
package com.talvodex.android.newstoday.core.eventbus

class HtmlLinkClickEvent(val url: String, val newsId: Long, val isFromYoutube: Boolean = false)
