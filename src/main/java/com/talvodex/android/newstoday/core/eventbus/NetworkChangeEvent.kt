package com.talvodex.android.newstoday.core.eventbus

/**
 * 网络状态改变的事件
 */
class NetworkChangeEvent(val isAvailable: Boolean)
