package com.talvodex.android.newstoday.model

/** One state of an offer list: whether the network was missing, the page loaded last, and the rows. */
data class ConsumeLiveData(val noNetWork: Boolean, val pageNo: Int, val list: List<ConsumeModel>)
