package com.talvodex.android.newstoday.network.req

/** Request body of the matching NewsApi call. */
class GetShareUrlReq
