package com.talvodex.android.newstoday.model

/** Rows of the message list: a message, a divider, or the recommended-stories card. */
sealed class NoticeModel {
    data class NoticeItem(val notice: Notice) : NoticeModel()

    class NoticeDividerItem : NoticeModel()

    data class RecommendNewsNotice(val desc: String) : NoticeModel()
}
