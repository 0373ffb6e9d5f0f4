/*
 * Tells DiffUtil how to compare news list rows of the various NewsModel subtypes. areItemsTheSame
 * decides identity by matching subtype and a per-type key, such as the news id, ad id, schedule
 * id, group id or description. Items of different subtypes are never the same. areContentsTheSame
 * and getChangePayload both go through isContentSame, which compares the fields each row type
 * shows. DiffUtil checks contents only for pairs judged the same item, and it asks for a payload
 * only when their contents differ.
 */
package app.city

import androidx.recyclerview.widget.DiffUtil
import com.talvodex.android.newstoday.model.NewsModel

class NewsDiffCallback: DiffUtil.ItemCallback<NewsModel>() {
    override fun areItemsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
            if (newItem.news.newsId != oldItem.news.newsId) {
                return false
            }
        } else if (oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem) {
            if (newItem.news.newsId != oldItem.news.newsId) {
                return false
            }
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            // Weather headers match only when both the weather info and the list are equal, so any
            // header change is handled as a remove and insert rather than an in-place update.
            if (oldItem.weatherInfo != newItem.weatherInfo || oldItem.list != newItem.list) {
                return false
            }
        } else if (oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem) {
            // The same applies to local headers: a changed list makes them different items.
            if (oldItem.list != newItem.list) {
                return false
            }
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            // Expand items keep their identity by groupId while their content compares desc, so a
            // new description on the same group rebinds in place.
            if (oldItem.groupId != newItem.groupId) {
                return false
            }
        } else if (oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem) {
            // Location items use desc for both identity and content, so a changed desc counts as a
            // different item.
            if (oldItem.desc != newItem.desc) {
                return false
            }
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            if (newItem.news.newsId != oldItem.news.newsId) {
                return false
            }
        } else if (oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem) {
            if (newItem.scheduleInfo.id != oldItem.scheduleInfo.id) {
                return false
            }
        } else if (oldItem is NewsModel.ElectionCandidateSummary && newItem is NewsModel.ElectionCandidateSummary) {
            // Candidate items always count as the same item.
        } else if (oldItem is NewsModel.ElectionSingleCandidateItem && newItem is NewsModel.ElectionSingleCandidateItem) {

        } else if (oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem) {
            if (newItem.news.newsId != oldItem.news.newsId) {
                return false
            }
        } else if (oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem) {
            if (oldItem.news.newsId != newItem.news.newsId) {
                return false
            }
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            if (oldItem.id != newItem.id) {
                return false
            }
        } else if (oldItem is NewsModel.AdSmallItem && newItem is NewsModel.AdSmallItem) {
            if (oldItem.id != newItem.id) {
                return false
            }
        } else if (oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem) {
            // Hint notice items always count as the same item.
        } else {
            // Mismatched subtypes, and subtypes not listed above, are never the same item.
            return false
        }

        return true
    }

    override fun getChangePayload(oldItem: NewsModel, newItem: NewsModel): Any? {
        val isSameContent = isContentSame(oldItem, newItem)
        // Because DiffUtil asks for a payload only after contents differ, this yields "changeItem"
        // in practice; null is returned only when equal contents are passed in.
        return if (isSameContent) null else "changeItem"
    }

    private fun isContentSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        return if (oldItem is NewsModel.CommonNewsItem && newItem is NewsModel.CommonNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.HotCommentNewsItem && newItem is NewsModel.HotCommentNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.WeatherHeaderItem && newItem is NewsModel.WeatherHeaderItem) {
            oldItem.weatherInfo == newItem.weatherInfo && oldItem.list == newItem.list
        } else if (oldItem is NewsModel.LocalHeaderItem && newItem is NewsModel.LocalHeaderItem) {
            oldItem.list == newItem.list
        } else if (oldItem is NewsModel.ExpandItem && newItem is NewsModel.ExpandItem) {
            oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.ForyouLocationItem && newItem is NewsModel.ForyouLocationItem) {
            oldItem.desc == newItem.desc
        } else if (oldItem is NewsModel.AdItem && newItem is NewsModel.AdItem) {
            // Ads compare only by id, which is also their identity, so a matched ad always counts
            // as unchanged.
            oldItem.id == newItem.id
        } else if (oldItem is NewsModel.AdSmallItem && newItem is NewsModel.AdSmallItem) {
            oldItem.id == newItem.id
        } else if (oldItem is NewsModel.SearchNewsItem && newItem is NewsModel.SearchNewsItem) {
            newItem.news.getContentSame(oldItem.news)
        } else if (oldItem is NewsModel.HintNoticeItem && newItem is NewsModel.HintNoticeItem) {
            true
        } else if (oldItem is NewsModel.ElectionScheduleItem && newItem is NewsModel.ElectionScheduleItem) {
            oldItem.scheduleInfo.getContentSame(newItem.scheduleInfo)
        } else if (oldItem is NewsModel.NorPostItem && newItem is NewsModel.NorPostItem) {
            // Posts compare their real post content; if either side has none, the row counts as
            // changed.
            val oldContent = oldItem.news.getRealPostContent()
            val newContent = newItem.news.getRealPostContent()
            if (oldContent != null && newContent != null) {
                !oldContent.contentChange(newContent)
            } else {
                false
            }
        } else if (oldItem is NewsModel.ElectionDiscussItem && newItem is NewsModel.ElectionDiscussItem) {
            val oldElectionContent = oldItem.news.getRealElectionContent()
            val newElectionContent = newItem.news.getRealElectionContent()
            // As with posts, missing election content on either side makes the row count as
            // changed.
            if (oldElectionContent == null || newElectionContent == null) {
                false
            } else {
                !oldElectionContent.contentChange(newElectionContent)
            }
        } else {
            // Subtypes with no branch here, including the election candidate items that always
            // match by identity, always count as changed and get the payload.
            false
        }
    }

    override fun areContentsTheSame(oldItem: NewsModel, newItem: NewsModel): Boolean {
        return isContentSame(oldItem, newItem)
    }
}
