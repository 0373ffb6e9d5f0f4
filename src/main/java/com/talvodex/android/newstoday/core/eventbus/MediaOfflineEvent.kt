package com.talvodex.android.newstoday.core.eventbus

/**
 * 从离线页面启动跳转的事件
 */
class MediaOfflineEvent
