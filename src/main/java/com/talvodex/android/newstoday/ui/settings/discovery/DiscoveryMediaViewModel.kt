package com.talvodex.android.newstoday.ui.settings.discovery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.detail.cover.AppDispatchers
import app.follow.OrderNumComparator
import app.news.repository2.MMKVNewsRepository
import app.news.repository.syncMediaSources
import app.ui.callbacks.FollowViewModel
import com.talvodex.android.newstoday.model.FollowedMedia
import com.talvodex.android.newstoday.model.NewsMedia
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The publishers of the server grouped by top category, with their stored follow state; follow
 * changes go through FollowViewModel.
 */
class DiscoveryMediaViewModel : FollowViewModel() {

    /** Category headings and publishers in list order; null when the server could not be read. */
    val mediaList = MutableLiveData<List<FollowedMedia>?>()

    fun loadMedia() {
        viewModelScope.launch(Dispatchers.IO + AppDispatchers.exceptionHandler) {
            // The sync also caches the categories.
            val media = repository.syncMediaSources()
            val topList = MMKVNewsRepository().getNewsMediaCategoryTopList(false)
            if (topList.isEmpty() || media == null) {
                mediaList.postValue(null)
                return@launch
            }
            val list = ArrayList<FollowedMedia>()
            for (category in topList.sortedBy { it.orderNum }) {
                val items: List<NewsMedia> = media.filter { it.categoryTopId == category.categoryTopId }
                    .sortedWith(OrderNumComparator())
                if (items.isEmpty()) continue
                val heading = FollowedMedia.MediaCategory(category.name)
                heading.first = list.isEmpty()
                list.add(heading)
                items.forEach { list.add(FollowedMedia.MediaItem(it)) }
            }
            mediaList.postValue(list)
        }
    }
}
