package com.talvodex.android.newstoday.core.push.task

import com.tencent.mmkv.MMKV

/** Show times of the push kinds, each stored under its key ("last_..._push_show_time"). */
class PushCache {

    /** True when nothing was shown under key within the last MIN_GAP_MS. */
    fun canShow(key: String): Boolean {
        val last = try {
            MMKV.defaultMMKV().decodeLong(key, 0L)
        } catch (e: Exception) {
            e.toString()
            0L
        }
        return System.currentTimeMillis() - last >= MIN_GAP_MS
    }

    companion object {
        /** Minimum gap between two pushes of one kind. */
        const val MIN_GAP_MS = 30 * 60 * 1000L
    }
}
