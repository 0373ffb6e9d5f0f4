package com.talvodex.android.newstoday.ui.login

/** How a reader signs in; the values are the account kinds of ThirdAuthModel. */
object EventManager {
    const val LOGIN_METHOD_FACEBOOK = 2
    const val LOGIN_METHOD_GOOGLE = 3
}
