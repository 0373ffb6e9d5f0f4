/*
 * Pages subject search results for a keyword, requesting numbered pages from the API starting at
 * page 1.
 */
package app.post

import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.news.api.UserApiHolder
import com.talvodex.android.newstoday.network.rsp.SubjectResp

class TagSearchSource(private val keyword: String) :
    PagingSource<Int, SubjectResp>() {

    override fun getRefreshKey(state: PagingState<Int, SubjectResp>): Int? {
        // Returning null means a refresh starts again from page 1.
        return null
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, SubjectResp> {
        return try {
            val curPage = params.key ?: 1
            val ret = UserApiHolder.request {
                querySubjects(hashMapOf(
                    "page_no" to curPage.toString(),
                    "keyword" to keyword
                ))
            }
            val records = ret.response?.data
            // When nextPage is missing it defaults to curPage, which ends paging.
            val nextPage = ret.response?.data?.nextPage ?: curPage
            // An error or missing data yields an empty page, which also ends paging.
            val realData = if (ret.error == null && records != null) {
                records.list as ArrayList<SubjectResp>
            } else {
                arrayListOf()
            }
            // For page 3 with nextPage 4 and 10 items, prevKey is 2 and nextKey is 4.
            LoadResult.Page(
                realData,
                if (curPage > 1) curPage - 1 else null,
                if (nextPage == curPage || realData.isEmpty()) null else curPage + 1)
        } catch (e: Exception) {
            // Any exception is returned as LoadResult.Error.
            LoadResult.Error(e)
        }
    }
}
