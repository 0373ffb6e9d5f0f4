/*
 * Event with a loaded flag and a News item that can be null.
 */
package com.talvodex.android.newstoday.core.eventbus

import com.talvodex.android.newstoday.model.News

class LoadDeepLink(val loaded: Boolean, val news: News?)
