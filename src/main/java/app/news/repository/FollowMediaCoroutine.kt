/*
 * Sets a media's follow value on its media row and on its news, first deleting older follow rows
 * when unfollowing; errors are swallowed.
 */
package app.news.repository

suspend fun NewsRepository.followMedia(mediaId: Int, followValue: Int) {
    try {
        if (followValue == 0) {
            db.followNewsDao().deleteOlder(mediaId)
        }
        db.newsMediaDao().updateMedia(
            mediaId,
            followValue,
            System.currentTimeMillis().toString()
        )
        db.newsDao().updateFollowedByMedia(mediaId, followValue)
    } catch (_: Throwable) {
    }
}
