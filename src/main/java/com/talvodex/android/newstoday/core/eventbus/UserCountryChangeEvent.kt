package com.talvodex.android.newstoday.core.eventbus

//切换国家
class UserCountryChangeEvent
