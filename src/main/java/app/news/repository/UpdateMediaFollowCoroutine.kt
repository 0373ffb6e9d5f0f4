/*
 * For each media in the list, sets its insert time, copies followValue into follow, saves the row,
 * logs it and updates the news followed through that media. A failure ends the loop and leaves
 * later entries unchanged; the error is printed and logged.
 */
package app.news.repository

import app.news.data.AppDatabase
import com.talvodex.android.newstoday.model.NewsMedia
import kotlinx.coroutines.CancellationException

@Suppress("warnings")
suspend fun NewsRepository.updateMediaSourceFollowInfo(mediaList: List<NewsMedia>) {
    try {
        mediaList.forEach { media ->
            if (media.insertTime == null) {
                media.insertTime = System.currentTimeMillis().toString()
            } else {
                // Scales the stored value by 1000, e.g. "12" becomes "12000". A non-numeric value
                // counts as missing, so the remaining entries are still updated.
                media.insertTime = media.insertTime!!.toLongOrNull()?.let { "${it * 1000}" }
                    ?: System.currentTimeMillis().toString()
            }
            media.follow = media.followValue
            db.newsMediaDao().updateAll(media)
            AppDatabase.printString("medias = ${media.mediaId}-${media.followValue}")
            db.newsDao().updateFollowedByMedia(media.mediaId, media.followValue)

        }

    } catch (e: Throwable) {
        e.printStackTrace()
        AppDatabase.printString("medias = ${e}")
        // Cancellation is rethrown so the calling coroutine still stops; other errors end here.
        if (e is CancellationException) throw e
    }
}
