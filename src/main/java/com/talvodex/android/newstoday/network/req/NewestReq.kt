package com.talvodex.android.newstoday.network.req

/** One page of the newest stories (first version of the call). */
class NewestReq
