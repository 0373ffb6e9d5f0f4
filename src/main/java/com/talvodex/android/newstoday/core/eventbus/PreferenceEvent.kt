package com.talvodex.android.newstoday.core.eventbus

/**
 * 引导页完成后的事件
 */
class PreferenceEvent(val userLoaded: Boolean = false)
