package com.talvodex.android.newstoday

/** UI flags shared between screens. */
object AppFlags {
    /** A full-screen notice dialog is showing. */
    @JvmStatic
    var fullScreenNoticeShowing = false
}
