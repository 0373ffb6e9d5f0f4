/*
 * Fetches one page of subjects and posts a triple of (more pages, list, page) to the view model's
 * subjectListLiveData, with no paging library involved.
 */
package app.post

import app.news.api.UserApiHolder

class SubjectListFetcher(val page: Int, val viewModel: PostViewModel) {


    suspend fun fetch() {

        val paramsMap = hashMapOf(
            "page_no" to page.toString(),
        )
        val resp = UserApiHolder.request {
            getUgcSubjects(
                paramsMap
            )
        }

        val result = resp.response?.getData()
        // Reads the page number back from the request map, so it always equals page.
        val currentPage = paramsMap["page_no"]?.toInt() ?: 1
        if (result != null) {
            val list = result.getList()
            val nextPage = result.getNextPage()
            viewModel.subjectListLiveData.postValue(
                Triple(
                    currentPage != nextPage,
                    list ?: emptyList(),
                    currentPage
                )
            )
        } else {
            // With no data, the flag is still true; for example, a failed page 2 posts (true,
            // empty, 2).
            viewModel.subjectListLiveData.postValue(
                Triple(
                    true,
                    emptyList(),
                    currentPage
                )
            )
        }

    }

}
