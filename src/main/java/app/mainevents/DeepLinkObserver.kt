/*
 * Opens a deep-linked news item with source code 100016, guarded by the MMKV flag
 * deep_link_livedata so that repeat emissions are skipped; a failed read counts as not consumed.
 */
package app.mainevents

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.ui.MainActivity
import com.tencent.mmkv.MMKV

class DeepLinkObserver(private val activity: MainActivity) :
    (Any?) -> Unit by by@{
        val news = it as News?
        val isHadConsumed =
            try {
                MMKV.defaultMMKV().decodeBool("deep_link_livedata", false)
            } catch (e: Exception) {
                e.toString()
                false
            }
        if (isHadConsumed) return@by
        try {
            // The flag is written before opening so that later emissions return early; a failed
            // write is ignored and the news still opens.
            MMKV.defaultMMKV().encode("deep_link_livedata", true)
        } catch (e: Exception) {
            e.toString()
        }
        activity.openNews(news, 100016, "")
    }
