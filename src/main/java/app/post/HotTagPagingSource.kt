/*
 * Loads pages of subjects for the paging library, keyed by page number from 1, and drops any
 * subject whose id already came in an earlier page of the same run. The seen ids live in the view
 * model's subjectIds and duplicateSubjects, so loading page 1 resets them.
 */
package app.post

import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.SubjectResp
import androidx.paging.PagingSource
import androidx.paging.PagingState

class HotTagPagingSource(private val viewModel: PostViewModel) :
    PagingSource<Int, SubjectResp>() {
    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        try {
            // A null key means the first load, and page 1 clears the seen ids so a refresh does
            // not filter out every subject again.
            val page = params.key ?: 1
            if (page == 1) {
                viewModel.subjectIds.clear()
                viewModel.duplicateSubjects.clear()
            }
            val resp = UserApiHolder.request {
                getUgcSubjects(
                    hashMapOf(
                        "page_no" to page.toString(),
                    )

                )
            }
            val result = resp.response?.getData()
            val nextPage = result?.getNextPage() ?: page
            val list = if (resp.error == null && result != null) result.getList() as ArrayList<SubjectResp>
                else arrayListOf<SubjectResp>()
            val prevKey = if (page > 1) page - 1 else null
            // Paging ends when the server's next page equals the current one or the list is empty;
            // for example, page 3 with next page 3 gives a null key.
            val nextKey = if (nextPage != page && list.isNotEmpty()) {
                page + 1
            } else {
                null
            }
            //记录重复的话题，随后从列表中移除
            list.forEach {
                val subjectId = it.getSubjectId()
                if (viewModel.subjectIds.contains(subjectId)) {
                    viewModel.duplicateSubjects.add(it)
                } else {
                    viewModel.subjectIds.add(subjectId)
                }
            }
            // duplicateSubjects is cleared right after, so it only ever holds this page's repeats.
            list.removeAll(viewModel.duplicateSubjects.toSet())
            viewModel.duplicateSubjects.clear()
            return LoadResult.Page(
                list, prevKey, nextKey
            )
        } catch (e: Exception) {
            return LoadResult.Error(e)
        }
    }

    /**
     * A null refresh key restarts paging at page 1, which also resets the seen ids.
     */
    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? = null

}
