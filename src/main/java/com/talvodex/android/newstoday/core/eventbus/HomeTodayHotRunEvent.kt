/*
 * Event holding an Int origin, and companion constants give 0 for home and 1 for detail.
 */
package com.talvodex.android.newstoday.core.eventbus

class HomeTodayHotRunEvent(val fromType: Int) {
    companion object {
        const val TOPIC_FROM_HOME = 0
        const val TOPIC_FROM_DETAIL = 1
    }
}
