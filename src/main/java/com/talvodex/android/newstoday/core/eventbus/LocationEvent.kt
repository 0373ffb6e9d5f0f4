package com.talvodex.android.newstoday.core.eventbus

//触发位置获取的相关事件
class LocationEvent(val code: Int, val msg: String = "")
