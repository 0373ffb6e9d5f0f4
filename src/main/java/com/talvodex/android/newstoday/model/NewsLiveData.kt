package com.talvodex.android.newstoday.model

/**
 * One answer of a feed load, posted by the feed view model: the key of the next page to ask for,
 * whether the load failed for want of a network, and the rows to show. After a page with news,
 * [news] holds every row loaded so far; after a page with none it is empty.
 */
class NewsLiveData {
    var loadKey: Int = 0
    var noNetWork: Boolean = false
    var news: List<NewsModel> = ArrayList()
}
