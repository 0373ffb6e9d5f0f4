package com.talvodex.android.newstoday.core.eventbus

/**
 * 普通模式切换模板刷新的事件
 */
class RefreshNorDailyTempEvent(val startTime: Long, val changeIndex: Int)
