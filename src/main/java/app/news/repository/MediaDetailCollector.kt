/*
 * Converts each set of news pages from the upstream flow before passing it on: every item becomes
 * a news item, a header is put first, and the result goes to the wrapped downstream collector.
 */
package app.news.repository

import androidx.paging.PagingData
import androidx.paging.insertHeaderItem
import androidx.paging.map
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailCollector(
    private val collector: FlowCollector<PagingData<MediaDetailModel>>,
    private val repository: NewsRepository,
    private val mediaId: Int,
    private val mediaName: String,
    private val mediaLogo: String,
    private val mediaLink: String
) : FlowCollector<PagingData<News>>
{
    override suspend fun emit(value: PagingData<News>) {
        val mediaNewsList = value.map<News, MediaDetailModel> {
            return@map MediaDetailModel.MediaNewsItem(it)
        }
        // Looked up again on every emission, so the header shows media details stored after
        // earlier emissions.
        val media = repository.getMediaInfo(mediaId)
        // Header: stored media details if present, otherwise a placeholder built from the given fields
        val out = if (null == media) {
            mediaNewsList.insertHeaderItem(item = MediaDetailModel.MediaOfflineItem(mediaId, mediaName, mediaLogo, mediaLink))
        } else {
            mediaNewsList.insertHeaderItem(item = MediaDetailModel.MediaHeaderItem(media))
        }
        // Each upstream PagingData produces exactly one downstream emission.
        collector.emit(out)
    }
}
