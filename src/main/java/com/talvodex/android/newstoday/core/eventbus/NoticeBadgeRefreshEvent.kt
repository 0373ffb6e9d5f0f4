package com.talvodex.android.newstoday.core.eventbus

/**
 * 红点刷新消息
 */
class NoticeBadgeRefreshEvent
