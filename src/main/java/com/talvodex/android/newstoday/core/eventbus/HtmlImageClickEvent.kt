/*
 * Event with a news id, the clicked image index and all image URLs.
 */
package com.talvodex.android.newstoday.core.eventbus

class HtmlImageClickEvent(val newsId: Long, val index: Int, val imageUrls: List<String>)
