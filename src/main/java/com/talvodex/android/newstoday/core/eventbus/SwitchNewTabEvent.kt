package com.talvodex.android.newstoday.core.eventbus

/**
 * 切换首页导航栏的事件
 */
class SwitchNewTabEvent
