/*
 * Event pairing a news id with the index of a loaded image.
 */
package com.talvodex.android.newstoday.core.eventbus

class HtmlImageLoadEvent(val newsId: Long, val index: Int)
