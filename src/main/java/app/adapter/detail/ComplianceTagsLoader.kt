/*
 * Builds the tag row of a news detail and attaches it to the holder's tags view. Plain tags,
 * subject tags, the media name, the category and the area keywords are gathered into one list, in
 * that order. Each keyword's follow flag is then snapshotted into originalPreLoadAreaKeyWords, so
 * the follow changes made in the row can be compared later. List building runs on the caller's
 * dispatcher, and only the view updates switch to the main thread.
 */
package app.adapter.detail

import android.text.TextUtils
import android.view.View
import app.city.FollowListAdapter
import app.city.FollowListItem
import app.news.api.UserSession
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.AreaKeyWord
import com.tencent.mmkv.MMKV
import dalrovio.LocalDalroVioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.GsonUtil

/**
 * originalPreLoadAreaKeyWords is appended to and never cleared here, so calling this twice with
 * the same list duplicates the snapshot entries.
 */
internal suspend fun loadComplianceTags(
    news: News,
    holder: NewsDetailViewHolder,
    preLoadAreaKeyWords: ArrayList<AreaKeyWord>,
    originalPreLoadAreaKeyWords: ArrayList<AreaKeyWord>
) {
    val list = arrayListOf<FollowListItem>()
    news.newsTagsForDetail.map {
        list.add(FollowListItem.PlainTagItem(it))
    }
    //subject
    news.postSubjectTags.map {
        list.add(FollowListItem.SubjectTagItem(it)) }
    //media
    if (!TextUtils.isEmpty(news.mediaName)) {
        list.add(FollowListItem.MediaTagItem(news.mediaName, news))
    }
    //category
    val category = holder.detailHelper.getNewsCategoryById(news.categoryId)
    category?.let {
        // Uses the in-memory user if present; otherwise reads the AuthModel JSON stored under
        // "key_auth_model" in the default MMKV and writes its user back to
        // UserSession.currentUser. A read or parse failure yields a null user.
        var user = UserSession.currentUser?.let { cachedUser ->
            cachedUser.toString()
            UserSession.currentUser
        } ?: kotlin.runCatching {
            val json = kotlin.runCatching {
                MMKV.defaultMMKV().decodeString("key_auth_model") ?: ""
            }.onFailure {
                it.toString()
            }.getOrDefault("")
            GsonUtil.getGson().fromJson(
                json, AuthModel::class.java
            ) as AuthModel?
        }.onFailure {
            it.toString()
        }.getOrNull()?.user.apply {
            UserSession.currentUser = this
            UserSession.currentUser.toString()
        }
        // The category tag is added only when a user with preferenceCategories exists, with 1 if
        // the category id is among them and 0 otherwise.
        user?.let { authModel ->
            authModel.preferenceCategories?.let { preferenceCategories ->
                if (preferenceCategories.contains(category.id)) {
                    list.add(FollowListItem.CategoryTagItem(category.name, category.id,1))
                } else {
                    list.add(FollowListItem.CategoryTagItem(category.name, category.id,0))
                }
            }
        }
    }
    //area
    preLoadAreaKeyWords.map {
        // The follow flag comes from the local repository, replacing whatever value the keyword
        // carried, so a keyword saved locally shows as followed.
        if (LocalDalroVioRepository.isUserDalroVio(it.id, it.name)) {
            list.add(FollowListItem.FollowKeyWordItem(it).apply { keyWord.follow = true })
        } else {
            list.add(FollowListItem.FollowKeyWordItem(it).apply { keyWord.follow = false })
        }
    }
    preLoadAreaKeyWords.forEach {
        // Copies keep the snapshot apart from the preLoadAreaKeyWords objects, and follow is set
        // explicitly on each copy. Running after the loop above means the snapshot holds the flags
        // just read from the repository.
        originalPreLoadAreaKeyWords.add(it.copy().apply{follow=it.follow})
    }
    preLoadAreaKeyWords.toString()
    originalPreLoadAreaKeyWords.toString()
    withContext(Dispatchers.Main) {
        // An empty list hides the row rather than showing an empty strip.
        if(list.isEmpty()){
            holder.binding.tags.visibility=View.GONE
        }else{
            holder.binding.tags.visibility=View.VISIBLE
        }
        holder.binding.tags.adapter = FollowListAdapter(list, holder.onClickLister)
    }
}
