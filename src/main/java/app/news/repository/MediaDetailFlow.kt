/*
 * Turns a flow of news pages into a flow of media-detail pages. Collecting it collects the
 * upstream once through a MediaDetailCollector, so each upstream emission yields one downstream
 * emission with a header added.
 */
package app.news.repository

import androidx.paging.PagingData
import com.talvodex.android.newstoday.model.MediaDetailModel
import com.talvodex.android.newstoday.model.News
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class MediaDetailFlow(
    private val upstream: Flow<PagingData<News>>,
    private val repository: NewsRepository,
    private val mediaId: Int,
    private val mediaName: String,
    private val mediaLogo: String,
    private val mediaLink: String
) : Flow<PagingData<MediaDetailModel>>
{
    override suspend fun collect(collector: FlowCollector<PagingData<MediaDetailModel>>) =
        upstream.collect(MediaDetailCollector(collector, repository, mediaId, mediaName, mediaLogo, mediaLink))
}
