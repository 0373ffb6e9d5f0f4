package com.talvodex.android.newstoday.network.req

/** Sign-in with an outside account. */
class LoginReq
