package com.talvodex.android.newstoday

/** Flags of the current run that the push pages set. */
object AppState {
    /** A full-screen push page has been shown in this run. */
    @JvmStatic
    var isPushPageShown = false

    /** The app was opened from a push page. */
    @JvmStatic
    var launchedFromPush = false

    @JvmStatic
    fun reset() {
        isPushPageShown = false
        launchedFromPush = false
    }
}
