/*
 * Builds the tag chips under an article's last paragraph and binds them to the holder's tags list.
 * run() adds plain, subject, media, category and keyword tags in that order, which is their
 * display order. When no user is in memory, it restores the user from local storage to decide
 * whether the category is followed. Each keyword's follow flag is refreshed from the local
 * repository, and a copy of each keyword is appended to copiedKeyWords. Only the final view update
 * switches to the main dispatcher, so run() is meant to be called from a background coroutine.
 */
package app.adapter.detail


import android.text.TextUtils
import android.view.View
import app.news.api.UserSession
import app.city.FollowListAdapter
import app.city.FollowListItem
import com.talvodex.android.newstoday.model.AuthModel
import com.talvodex.android.newstoday.model.News
import com.talvodex.android.newstoday.network.rsp.AreaKeyWord
import com.tencent.mmkv.MMKV
import dalrovio.LocalDalroVioRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import util.GsonUtil

/**
 * 底部tag协程加载
 */
class LastParagraphBindCoroutine(
    private val news: News,
    private val holder: NewsLastParagraphViewHolder,
    private val keyWords: ArrayList<AreaKeyWord>,
    private val copiedKeyWords: ArrayList<AreaKeyWord>
) {
    /**
     * 实现自己的功能需要通过构造器传入自己所需要的入参，不要在方法中传递
     */
    suspend fun run() {

        val tagList = ArrayList<FollowListItem>()
        // 事件列表 (标签)
        news.newsTagsForDetail.map { newsTag ->
            tagList.add(FollowListItem.PlainTagItem(newsTag))
        }

        // 事件列表 (标签)
        news.postSubjectTags.map {
            tagList.add(FollowListItem.SubjectTagItem(it))
        }

        // 媒体列表 (标签)
        if (!TextUtils.isEmpty(news.mediaName)) {
            tagList.add(FollowListItem.MediaTagItem(news.mediaName, news))
        }

        // 分类列表 (标签)
        val category = holder.likeShareHelper.findCategory(news.categoryId)
        // A category tag is added only when the category is found and the user's preferred
        // category ids are known; the last argument is 1 when the category is among them,
        // otherwise 0.
        if (category != null) {
            var userSelectedCategoryIds = UserSession.currentUser?.preferenceCategories

            if (UserSession.currentUser == null) {
                // 内存中没有用户时，从本地缓存的登录信息中恢复
                val arString = kotlin.runCatching {
                    MMKV.defaultMMKV().decodeString("key_auth_model")
                }.onFailure {
                    it.toString()
                }.getOrNull() ?: ""

                // Any read or parse failure yields null, which leaves currentUser and
                // userSelectedCategoryIds null, so the category tag is skipped.
                val authModel = kotlin.runCatching {
                    GsonUtil.getGson().fromJson(arString, AuthModel::class.java)
                }.getOrElse {
                    it.toString()
                    null
                }
                UserSession.currentUser = authModel?.user
                userSelectedCategoryIds = UserSession.currentUser?.preferenceCategories
            }

            if (userSelectedCategoryIds != null) {
                val followCategoryIds = userSelectedCategoryIds.contains(category.id)
                if (followCategoryIds) {
                    tagList.add(FollowListItem.CategoryTagItem(category.name, category.id, 1))
                } else {
                    tagList.add(FollowListItem.CategoryTagItem(category.name, category.id, 0))
                }
            }
        }

        // City 列表 (标签)
        keyWords.map { keyWord ->
            val dalroVio = LocalDalroVioRepository.isUserDalroVio(keyWord.id, keyWord.name)// 这里查询一下
            FollowListItem.FollowKeyWordItem(keyWord).apply {
                // The flag is written onto the shared keyWord object itself, so keyWords carries
                // the refreshed flags into the copy loop below.
                this.keyWord.follow = dalroVio
                tagList.add(this)
            }
        }

        // 保存关注数据
        keyWords.forEach { allKeyWord ->
            copiedKeyWords.add(AreaKeyWord(allKeyWord.id, allKeyWord.name ?: "", allKeyWord.names).apply {
                follow = allKeyWord.follow
            })
        }

        keyWords.toString()
        copiedKeyWords.toString()

        withContext(Dispatchers.Main) {
            if (tagList.isEmpty()) {
                holder.binding.tags.visibility = View.GONE
            } else {
                holder.binding.tags.visibility = View.VISIBLE
            }

            holder.binding.tags.adapter = FollowListAdapter(tagList, holder.onClickListener)
        }

    }
}
