package app.news.repository

import app.news.data.AppDatabase
import com.talvodex.android.newstoday.model.NewsMedia

@Suppress("warnings")
suspend fun NewsRepository.updateMediaSourceFollowInfo(mediaList: List<NewsMedia>) {
    try {
        mediaList.forEach { media ->
            if (media.insertTime == null) {
                media.insertTime = System.currentTimeMillis().toString()
            } else {
                // Scales the stored value by 1000, e.g. "12" becomes "12000". A non-numeric value
                // throws here and the remaining entries are skipped.
                media.insertTime = "${media.insertTime!!.toLong() * 1000}"
            }
            media.follow = media.followValue
            db.newsMediaDao().updateAll(media)
            AppDatabase.printString("medias = ${media.mediaId}-${media.followValue}")
            db.newsDao().updateFollowedByMedia(media.mediaId, media.followValue)

        }

    } catch (e: Throwable) {
        e.printStackTrace()
        AppDatabase.printString("medias = ${e}")
    }
}
