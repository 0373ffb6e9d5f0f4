package tj

import com.talvodex.android.newstoday.model.News
import com.tencent.mmkv.MMKV

/**
 * The news sources the reader blocked (their ids are kept comma-separated under
 * "key_block_media_ids"): news of a blocked source is left out of the lists that ask.
 */
object NewsBlockHelper {
    private const val KEY_BLOCKED_MEDIA = "key_block_media_ids"

    /** True when news comes from a source the reader blocked. */
    fun isBlocked(news: News): Boolean {
        val ids = try {
            MMKV.defaultMMKV().decodeString(KEY_BLOCKED_MEDIA).orEmpty()
        } catch (e: Exception) {
            ""
        }
        return news.mediaId.toString() in ids.split(',')
    }
}
