/*
 * Event pairing a news id with an Int object type code.
 */
package com.talvodex.android.newstoday.core.eventbus

class DelUserContentEvent(val newsId: Long, val objType: Int)
