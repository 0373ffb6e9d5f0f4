/*
 * Event pairing a state code with position and total counts; the companion lists state codes 0 to
 * 3 and -1.
 */
package com.talvodex.android.newstoday.core.eventbus

/**
 * 离线下载状态的事件
 */
class OfflineEvent(
    val state: Int,
    val position: Int,
    val total: Int
) {
    companion object {
        const val DOWNLOAD_STATE_START = 0
        const val DOWNLOAD_STATE_DOWN = 1
        const val DOWNLOAD_STATE_END = 2
        const val DOWNLOAD_STATE_NO_DATA = 3
        const val DOWNLOAD_STATE_FAIL = -1
    }
}
