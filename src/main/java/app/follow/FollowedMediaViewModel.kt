/*
 * Builds the flat list shown for followed media, where each top category with matching media gets
 * a header and then its media items. Media come from `repository` and top categories from
 * `mediaRepository`. The work runs off the main thread, and the result reaches observers through
 * `followedMedia`. Only the first header emitted is marked `first`.
 */
package app.follow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.news.repository2.MMKVNewsRepository
import app.ui.callbacks.FollowViewModel
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.model.NewsMedia
import com.talvodex.android.newstoday.network.rsp.NewsTopCategory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FollowedMediaViewModel : FollowViewModel() {
    @JvmField
    val followedMedia = MutableLiveData<List<FollowedMedia>>()

    @JvmField
    val mediaRepository = MMKVNewsRepository()

    // Groups the followed media by top category, each group sorted by order number
    fun loadFollowedMedia() {
        // Runs on the IO dispatcher, so the result must be posted, not set. Any exception goes to
        // `AppDispatchers.exceptionHandler`, and no list is posted.
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            val list = ArrayList<FollowedMedia>()
            val mediaList: List<NewsMedia?> = repository.getAllMedia()
            // Becomes true once a header is added, so later headers keep the default flag.
            var first = false
            val mediaCategoryTopList: List<NewsTopCategory?> =
                mediaRepository.getNewsMediaCategoryTopList(false)
            // Headers follow the repository's category order. A category with no matching media
            // adds nothing, not even a header.
            for (category in mediaCategoryTopList) {
                val newsMediaList: MutableList<NewsMedia> = ArrayList<NewsMedia>()
                for (media: NewsMedia? in mediaList) {
                    // Every media item is checked against every category, so media whose
                    // `categoryTopId` matches no category never appear.
                    if (category!!.categoryTopId == media!!.categoryTopId) {
                        newsMediaList.add(media)
                    }
                }
                val newsMedia = newsMediaList.sortedWith(OrderNumComparator())
                // For example, categories A (orderNum 2, 1), B (none) and C (one item) give [A
                // first, A1, A2, C, C1].
                if (newsMedia.isNotEmpty()) {
                    if (!first) {
                        val mediaCategory = FollowedMedia.MediaCategory(category!!.name)
                        mediaCategory.first = true
                        list.add(mediaCategory)
                        first = true
                    } else {
                        list.add(FollowedMedia.MediaCategory(category!!.name))
                    }
                    val mediaList1: MutableList<FollowedMedia.MediaItem> =
                        ArrayList<FollowedMedia.MediaItem>(newsMedia.size)
                    for (media in newsMedia) {
                        mediaList1.add(FollowedMedia.MediaItem(media))
                    }
                    list.addAll(mediaList1)
                }
            }
            followedMedia.postValue(list)
        }
    }
}
