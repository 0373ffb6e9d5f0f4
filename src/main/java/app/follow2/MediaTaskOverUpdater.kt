/*
 * Puts a fresh FollowMediaItem built from the event's list at the top of the feed and drops any
 * older FollowMediaItem rows; for example [old media, A, B] becomes [new media, A, B].
 */
package app.follow2

import com.talvodex.android.newstoday.core.eventbus.MediaTaskOverEvent
import com.talvodex.android.newstoday.model.NewsModel

class MediaTaskOverUpdater(private val event: MediaTaskOverEvent, private val fragment: FollowFragment) {
    fun update() {
        // A size of zero leaves the feed untouched.
        if (event.size != 0) {
            val followMediaItem = NewsModel.FollowMediaItem(ArrayList(), event.size)
            followMediaItem.medias = event.list
            val newList = ArrayList<NewsModel>()
            newList.add(0, followMediaItem)
            val currentList = fragment.adapter.currentList

            currentList.mapIndexed { index, model ->
                if (model !is NewsModel.FollowMediaItem) {
                    newList.add(model)
                }
            }
            fragment.adapter.submitList(newList)
        }
    }
}
