/*
 * Requests one page of the user's comments and posts a pair of the next page and the items to
 * userContentResult.
 */
package app.mycontent

import app.news.api.UserApiHolder

class UserCommentListLoad(
    private val contentVM: UserContentViewModel,
    private val pageNo: Int,
) {
    suspend operator fun invoke() {
        val result = UserApiHolder.request {
            val req = hashMapOf<String, String>(
                "page_no" to pageNo.toString(),
            )
            getUserCommentList(req)
        }

        // A transport error, a missing response, a nonzero code or missing data all post -1 with
        // an empty list in place of a next page.
        if (result.error != null || result.response == null) {
            contentVM.userContentResult.postValue(Pair(-1, emptyList()))
            return
        }
        if (result.response?.code != 0 || result.response?.data == null) {
            contentVM.userContentResult.postValue(Pair(-1, emptyList()))
            return
        }
        // A null list in the data becomes an empty list.
        result.response?.data?.let {
            contentVM.userContentResult.postValue(
                Pair(
                    it.nextPage,
                    it.list ?: emptyList(),
                )
            )
        }
    }
}
