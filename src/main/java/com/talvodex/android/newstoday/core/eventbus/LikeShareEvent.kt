/*
 * Event wrapping a News item and a from-view-self flag, which defaults to true.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.News

class LikeShareEvent(val news: News, val isFromViewSelf: Boolean = true)
