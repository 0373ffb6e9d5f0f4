package com.talvodex.android.newstoday.core.eventbus

/** Asks the open push pop-ups to close (from the "com.news.base.push.close" broadcast). */
class ClosePushActivityEvent(val name: String?, val appId: String?)
