package app.city

import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.AreaKeyWord
import com.talvodex.android.newstoday.network.rsp.SubjectResp

/**
 * One chip of the tag row under a story: a plain tag, a post subject, the story's source, its
 * category (follow 1 when the user prefers it) or a place the user can follow.
 */
sealed class FollowListItem {
    data class PlainTagItem(val tag: String) : FollowListItem()

    data class SubjectTagItem(val subject: SubjectResp) : FollowListItem()

    data class MediaTagItem(val name: String, val news: News) : FollowListItem()

    data class CategoryTagItem(val name: String, val id: Int, var follow: Int) : FollowListItem()

    data class FollowKeyWordItem(val keyWord: AreaKeyWord) : FollowListItem()
}
