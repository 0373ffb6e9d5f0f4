package com.talvodex.android.newstoday.core.eventbus

//刷新天气页面不同温度显示单位
class RefreshWeatherUnitEvent
